package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * MobTech MobTools' preference helper (SharePrefrenceHelper), the store its copies (ConfigStore) name KeyValueStore;
 * the app's own KeyValueStore (joined to KvStore) is another thing. A value of another type under a key reads as the default.
 */
public class MobPrefs {
    private final Context context;
    private SharedPreferences prefs;

    public MobPrefs(Context context) {
        this.context = context;
    }

    /** Opens the store named {@code name} at {@code version} (its file is name_version). */
    public void init(String name, int version) {
        prefs = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        try {
            return prefs.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        try {
            return prefs.getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
