package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file.
 */
public class PrefsStore {
    private final SharedPreferences preferences;

    public PrefsStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
