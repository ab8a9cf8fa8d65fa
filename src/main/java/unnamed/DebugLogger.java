package unnamed;

import android.util.Log;

/** Debug logger writing to logcat. */
public final class DebugLogger {
    private static final String TAG = "DebugLogger";
    private static boolean initialized;
    private static boolean enabled = true;

    private DebugLogger() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(boolean enable) {
        enabled = enable;
        initialized = true;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        if (enabled) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }
}
