package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (JPush Android is not served): keeps the settings it is given and whether
 * {@link #init} ran; there is no push service behind it.
 */
public final class JPushInterface {
    private static volatile boolean initialized;
    private static volatile boolean debugMode;
    private static volatile boolean lbsEnabled = true;

    private JPushInterface() {
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isPushStopped(Context context) {
        return !initialized;
    }
}
