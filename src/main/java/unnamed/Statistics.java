package unnamed;

import android.util.Log;

import java.util.Arrays;

/** Analytics events of the splash/ad flow; written to logcat only. */
public final class Statistics {
    private static final String TAG = "Statistics";

    private Statistics() {
    }

    public static void logEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void logPageEvent(String page, String action, String value) {
        Log.d(TAG, "page " + page + " " + action + " " + value);
    }

    public static void logAction(String action) {
        Log.d(TAG, "action " + action);
    }

    public static void trackEvent(String event, Object... params) {
        Log.d(TAG, "track " + event + " " + Arrays.toString(params));
    }
}
