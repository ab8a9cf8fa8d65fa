/*
 * Gates Android logging behind a static switch: debug and info messages are dropped until enable()
 * is called once, while warn and error always reach the system log.
 */
package unnamed;

import android.util.Log;

public final class AdLog {
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
