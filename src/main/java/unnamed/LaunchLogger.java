/*
 * A static logger over android.util.Log that can be switched on and off. Every call does nothing
 * while disabled or when the message is null. The one-argument forms use a shared tag, which is
 * "common_launch_log" until setTag changes it.
 */
package unnamed;

import android.util.Log;

public class LaunchLogger {

    /**
     * Starts as false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;

    private static String tag = "common_launch_log";

    public static void verbose(String msg) {
        verbose(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        Log.v(tag, msg);
    }

    public static void debug(String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void error(String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        Log.e(tag, msg);
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Affects only later one-argument calls; two-argument calls keep their own tag.
     */
    public static void setTag(String logTag) {
        tag = logTag;
    }
}
