package unnamed;

import com.lorvaria.cleaner.R;

/**
 * Picks the notification's weather icon from the sky condition code (skycon codes such as
 * CLEAR_DAY, PARTLY_CLOUDY_NIGHT, LIGHT_RAIN, HEAVY_SNOW, MODERATE_HAZE, FOG, DUST, SAND, WIND).
 */
public final class WeatherIconMapper {
    private WeatherIconMapper() {
    }

    public static int getIconRes(String skyconType) {
        if (skyconType == null) {
            return R.drawable.notify_weather_default;
        }
        if (skyconType.contains("CLEAR")) {
            return R.drawable.notify_weather_clear;
        }
        if (skyconType.contains("CLOUDY") || skyconType.contains("WIND")) {
            return R.drawable.notify_weather_cloudy;
        }
        if (skyconType.contains("RAIN")) {
            return R.drawable.notify_weather_rain;
        }
        if (skyconType.contains("SNOW")) {
            return R.drawable.notify_weather_snow;
        }
        if (skyconType.contains("HAZE") || skyconType.contains("FOG")
                || skyconType.contains("DUST") || skyconType.contains("SAND")) {
            return R.drawable.notify_weather_haze;
        }
        return R.drawable.notify_weather_default;
    }
}
