package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's configuration as {@link ConfigHelper} reads it: whether the module is on, the config source, the flow
 * mode, and options/values by key. Read from the app's "module_config" preferences; a value of another type under a
 * key reads as the default.
 */
public final class ConfigProvider {

    private static final String FILE = "module_config";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_MODE = "mode";
    private static final String OPTION_PREFIX = "option.";
    private static final String VALUE_PREFIX = "value.";

    private static volatile ConfigProvider instance;

    private final Context context;

    private ConfigProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConfigProvider getInstance(Context context) {
        ConfigProvider current = instance;
        if (current == null || current.context != context.getApplicationContext()) {
            synchronized (ConfigProvider.class) {
                current = new ConfigProvider(context);
                instance = current;
            }
        }
        return current;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        try {
            return prefs().getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public boolean isEnabled() {
        try {
            return prefs().getBoolean(KEY_ENABLED, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public String getSource() {
        return getString(KEY_SOURCE);
    }

    public String getOption(String key) {
        return getString(OPTION_PREFIX + key);
    }

    public String getMode() {
        return getString(KEY_MODE);
    }

    public String getValue(String key) {
        return getString(VALUE_PREFIX + key);
    }
}
