package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers (in a preference file, across starts) the paths of downloaded files the SDK has let go of, so they can be
 * deleted later.
 */
public final class CachedFileStore {

    private static final String FILE = "sceneadsdk_cached_files";
    private static final String KEY_PATHS = "paths";
    private static volatile CachedFileStore instance;

    private final Context context;

    private CachedFileStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CachedFileStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CachedFileStore.class) {
                if (instance == null) {
                    instance = new CachedFileStore(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public synchronized void addPath(File file) {
        if (file == null) {
            return;
        }
        Set<String> paths = new HashSet<>(getPaths());
        paths.add(file.getAbsolutePath());
        prefs().edit().putStringSet(KEY_PATHS, paths).apply();
    }

    public synchronized Set<String> getPaths() {
        Set<String> paths = prefs().getStringSet(KEY_PATHS, null);
        return paths != null ? new HashSet<>(paths) : new HashSet<>();
    }
}
