package unnamed;

import android.util.Log;

/** Debug log lines; "report" lines go to logcat as well. */
public final class DebugLog2 {
    private static final String TAG = "DebugLog2";

    private DebugLog2() {
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logAndReport(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }
}
