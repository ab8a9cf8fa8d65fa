/*
 * Hands out one PrefsStore per name from a process-wide singleton, caching each store so that
 * repeated lookups of the same name return the same object. Each store's file name is the app
 * package name, a fixed separator and the requested name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class SharedPrefsManager {
    private static final String NAME_SEPARATOR = StringDecoder.decode("");
    private static SharedPrefsManager instance;
    private Context appContext;
    private HashMap<String, PrefsStore> prefsCache = new HashMap<>();

    private SharedPrefsManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is kept when available so the singleton holds no activity; the
        // passed context is the fallback.
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public static SharedPrefsManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored once the instance
        // exists.
        if (instance == null) {
            instance = new SharedPrefsManager(context);
        }
        return instance;
    }

    public PrefsStore getPrefs(String str) {
        PrefsStore prefsStore;
        // Null or empty names give null instead of a store.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Lookup and insert run under the cache lock, so two threads asking for a new name receive
        // the same store.
        synchronized (this.prefsCache) {
            PrefsStore prefsStore2 = this.prefsCache.get(str);
            if (prefsStore2 == null) {
                prefsStore2 = new PrefsStore(this.appContext, this.appContext.getPackageName() + NAME_SEPARATOR + str);
                this.prefsCache.put(str, prefsStore2);
            }
            prefsStore = prefsStore2;
        }
        return prefsStore;
    }
}
