package unnamed;

import android.util.Log;

import java.util.Arrays;

/** Analytics facade; every event is written to logcat and nothing else is kept. */
public final class EventTracker3 {
    private static final String TAG = "EventTracker3";

    private EventTracker3() {
    }

    public static void trackStart(String event) {
        log("start", event);
    }

    public static void trackJunkSize(String before, String after) {
        log("junk_size", before, after);
    }

    public static void track(String event, Object... params) {
        log(event, params);
    }

    public static void trackWithParams(String event, Object params) {
        log(event, params);
    }

    public static void trackEvent(String event, Object... params) {
        log(event, params);
    }

    public static void trackDeepCleanEvent(String event, Object... params) {
        log(event, params);
    }

    public static void trackState(String event, Object... params) {
        log(event, params);
    }

    public static void trackAdEvent(String event, Object... params) {
        log(event, params);
    }

    public static void trackPageShow(String page, Object... params) {
        log(page, params);
    }

    public static void trackAdClosed(String event) {
        log(event);
    }

    private static void log(String event, Object... params) {
        Log.d(TAG, event + " " + Arrays.toString(params));
    }
}
