package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the last count answer of {@link CountNetController} (the server's JSON) in the app's preferences. */
public final class AppSettingsStore {
    private static final String PREFS = "app_settings_store";
    private static final String KEY_COUNT_RESULT = "count_result";

    private final SharedPreferences prefs;

    private AppSettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppSettingsStore getInstance(Context context) {
        return new AppSettingsStore(context);
    }

    public void saveString(String value) {
        prefs.edit().putString(KEY_COUNT_RESULT, value).apply();
    }

    public String getString() {
        return prefs.getString(KEY_COUNT_RESULT, "");
    }
}
