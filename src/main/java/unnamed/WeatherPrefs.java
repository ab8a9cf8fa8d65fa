package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The last weather the app stored for the notification: the weather API answer as JSON
 * (com.lorvaria.base.bean.weather.bean.GeneralWeatherBean) and the place name per city code.
 */
public final class WeatherPrefs {
    private static final String PREFS_NAME = "weather_prefs";
    private static final String KEY_WEATHER_JSON = "weather_json";
    private static final String KEY_LOCATION_TITLE_PREFIX = "location_title_";

    private WeatherPrefs() {
    }

    /** The stored weather JSON, or null when none was stored yet. */
    public static String getWeatherJson() {
        return prefs().getString(KEY_WEATHER_JSON, null);
    }

    /** The place name stored for the city code, or "" when none. */
    public static String getLocationTitle(String cityCode) {
        return prefs().getString(KEY_LOCATION_TITLE_PREFIX + cityCode, "");
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
