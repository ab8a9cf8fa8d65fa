package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Values kept for the device report (SharedPreferences "cache_store"; "" / false when not stored), the app's cache
 * folder size and file count, and the status bar height.
 */
public final class CacheStore {

    private static final String FILE = "cache_store";

    private CacheStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String stored(String key) {
        return prefs(AppContext.get()).getString(key, "");
    }

    public static String getDeviceKey(Context context) {
        return prefs(context).getString("device_key", "");
    }

    public static String getCacheValue() {
        return stored("value");
    }

    public static boolean getCacheFlag() {
        return prefs(AppContext.get()).getBoolean("flag", false);
    }

    public static String getCacheName() {
        return stored("name");
    }

    public static String getCacheKey() {
        return stored("key");
    }

    public static String getCacheToken() {
        return stored("token");
    }

    /** Bytes under the app's cache folder. */
    public static long getCacheSize(Context context) {
        return FileFinder.sizeOf(context.getCacheDir());
    }

    /** Files under the app's cache folder. */
    public static int getCacheCount(Context context) {
        return countOf(context.getCacheDir());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int countOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return 1;
        }
        int total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += countOf(c);
            }
        }
        return total;
    }
}
