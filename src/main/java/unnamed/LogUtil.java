package unnamed;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "cleaner";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
