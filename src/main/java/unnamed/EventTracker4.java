package unnamed;

import android.util.Log;

import java.util.Arrays;

/** Analytics facade (Sensors-style events); every event is written to logcat and nothing else is kept. */
public final class EventTracker4 {
    private static final String TAG = "EventTracker4";
    private static boolean firstLaunch;

    private EventTracker4() {
    }

    /** Marks the events of this run as coming from the app's first launch. */
    public static void setFirstLaunch(boolean first) {
        firstLaunch = first;
    }

    public static void trackStep(String step) {
        log("step", step);
    }

    public static void trackPullUp(String event) {
        log("pull_up", event);
    }

    public static void trackEvent(String event, Object... params) {
        log(event, params);
    }

    public static void track(String event, Object... params) {
        log(event, params);
    }

    public static void trackClick(String event, Object... params) {
        log(event, params);
    }

    public static void trackAction(String event, Object... params) {
        log(event, params);
    }

    public static void trackProperty(String property, Object... params) {
        log(property, params);
    }

    public static void trackPageView(String page) {
        log(page);
    }

    public static void trackPageStart(String page) {
        log(page);
    }

    public static void trackPageShow(String page) {
        log(page);
    }

    public static void trackPageEnter(String page) {
        log(page);
    }

    public static void trackShow(String event) {
        log(event);
    }

    public static void trackLaunch(String event) {
        log(event);
    }

    public static void trackSimpleEvent(String event) {
        log(event);
    }

    public static void trackResultEvent(String event) {
        log(event);
    }

    public static void onEvent(String event) {
        log(event);
    }

    public static void trackEventWithTag(String event, Object... params) {
        log(event, params);
    }

    public static void trackEventWithDetail(String event, Object... params) {
        log(event, params);
    }

    public static void trackEventWithValue(String event, Object... params) {
        log(event, params);
    }

    public static void trackEventWithSource(String event, Object... params) {
        log(event, params);
    }

    public static void trackEventWithExtra(String event, Object... params) {
        log(event, params);
    }

    public static void trackResultPage(String event, Object... params) {
        log(event, params);
    }

    public static void trackResultWithSource(String event, Object... params) {
        log(event, params);
    }

    public static void trackNotificationResult(String event, Object... params) {
        log(event, params);
    }

    public static void trackOptimizeResult(String event, Object... params) {
        log(event, params);
    }

    public static void trackTimedEvent(String event, Object... params) {
        log(event, params);
    }

    public static void trackResult(String event, Object... params) {
        log(event, params);
    }

    public static void trackScanResult(String event, Object... params) {
        log(event, params);
    }

    public static void reportEvent(String event, Object... params) {
        log(event, params);
    }

    public static void reportSingleEvent(String event) {
        log(event);
    }

    public static void reportKeyValue(String key, Object... params) {
        log(key, params);
    }

    private static void log(String event, Object... params) {
        Log.d(TAG, event + " " + Arrays.toString(params) + (firstLaunch ? " (first launch)" : ""));
    }
}
