package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's default SharedPreferences.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }
}
