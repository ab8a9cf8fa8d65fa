package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * SharedPreferences helper taking the Context explicitly. A value stored under the key with another type reads as the
 * default (the hidden keys are all "").
 */
public final class CacheExpiry {
    private static final String PREFS = "cache_expiry";

    private CacheExpiry() {
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : AppHolder.getContext();
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        try {
            return prefs(context).getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        try {
            return prefs(context).getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        try {
            return prefs(context).getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        try {
            return prefs(context).getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** Records where a click came from (read back by the page it opens) and logs it. */
    public static void trackClick(Context context, String key, String value) {
        putString(context, key, value);
        Log.d("CacheExpiry", "click " + key + " " + value);
    }
}
