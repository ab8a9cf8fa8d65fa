package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's remote settings kept on the device: the night period (start and end, hour and minute; 0 when unset).
 */
public final class AppSettings {
    private static final String FILE = "app_settings";

    private AppSettings() {
    }

    public static int getNightStartHour() {
        return readInt("night_start_hour");
    }

    public static int getNightStartMinute() {
        return readInt("night_start_minute");
    }

    public static int getNightEndHour() {
        return readInt("night_end_hour");
    }

    public static int getNightEndMinute() {
        return readInt("night_end_minute");
    }

    private static int readInt(String key) {
        SharedPreferences prefs = AppContext.get().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        try {
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }
}
