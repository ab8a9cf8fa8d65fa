/*
 * Sends analytics events to the Sensors Data SDK and mirrors some of them to DebugLogger, building
 * each event as a JSONObject whose keys and event names come from StringDecoder. State is static
 * and shared by every caller: a map of per-event start times for paired timing calls, the time of
 * the last page view, and a start time set by startTimer and read by trackElapsedTime. Each method
 * catches JSONException only while building the payload and prints the stack trace, so a failed
 * payload sends nothing.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * Field initializers run before the static block, so this flag is read from KvStore before the
     * block's putBoolean call runs.
     */
    private static boolean enabled = KvStore.getBoolean(StringDecoder.decode(""), true);
    private static long lastEventTime = 0;
    private static long startTime = 0;
    /**
     * Keyed by event name; a value is the wall-clock start time of an open timer.
     */
    private static Map<String, Long> timers;

    static {
        KvStore.putBoolean(StringDecoder.decode(""), false);
        timers = new HashMap();
    }

    // The first call starts a timer for the event, the second reports the elapsed time.
    public static void trackTimedEvent(String event, long offsetMillis) {
        // Example: started at 1000 ms, called again at 4000 ms with offsetMillis 500, elapsed is
        // 4000 - 1000 - 500 = 2500.
        if (timers.containsKey(event)) {
            long elapsed = (System.currentTimeMillis() - timers.get(event).longValue()) - offsetMillis;
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), event);
                json.put(StringDecoder.decode(""), elapsed);
                json.put(StringDecoder.decode(""), enabled);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
                DebugLogger.logEvent(StringDecoder.decode(""), event + StringDecoder.decode("") + elapsed + StringDecoder.decode(""));
                // The entry is removed only after a successful track call, so if building the JSON
                // fails the timer stays open and the next call reports again from the same start.
                timers.remove(event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A repeated first call is impossible here because the key already exists; the start
            // time is only overwritten after a removal.
            timers.put(event, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Same pairing as trackTimedEvent with no offset subtracted.
     */
    public static void trackTimedEventNow(String event) {
        trackTimedEvent(event, 0L);
    }

    /**
     * Sets the base time for trackElapsedTime; if this is never called the base stays 0 and
     * reports carry the full epoch time.
     */
    public static void startTimer() {
        startTime = System.currentTimeMillis();
    }

    public static void trackPageView(String page) {
        JSONObject json = new JSONObject();
        try {
            // lastEventTime is shared with trackPageViewFlagged, so the gap measured is since the
            // previous page view from either method.
            long previous = lastEventTime;
            // Whole seconds by integer division: previous 10000 ms and now 12500 ms give 2; the
            // first page view, with previous still 0, reports 0.
            long seconds = previous > 0 ? (System.currentTimeMillis() - previous) / 1000 : 0L;
            lastEventTime = System.currentTimeMillis();
            json.put(StringDecoder.decode(""), page);
            json.put(StringDecoder.decode(""), seconds);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
            DebugLogger.log(StringDecoder.decode(""), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gap rule as trackPageView, with the flag added as one more property.
     */
    public static void trackPageViewFlagged(String page, boolean flag) {
        JSONObject json = new JSONObject();
        try {
            long previous = lastEventTime;
            long seconds = previous > 0 ? (System.currentTimeMillis() - previous) / 1000 : 0L;
            lastEventTime = System.currentTimeMillis();
            json.put(StringDecoder.decode(""), page);
            json.put(StringDecoder.decode(""), flag);
            json.put(StringDecoder.decode(""), seconds);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
            DebugLogger.log(StringDecoder.decode(""), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAppLaunch() {
        // Reads a stored counter and writes it back plus one before the event is built.
        int count = KvStore.getInt(StringDecoder.decode(""), 0);
        KvStore.putInteger(StringDecoder.decode(""), count + 1);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), KvStore.getInt(StringDecoder.decode(""), 0));
            // DeviceChecker.check() is called again for the log line, so the logged and sent
            // values come from separate calls.
            json.put(StringDecoder.decode(""), DeviceChecker.check());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
            DebugLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + KvStore.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + DeviceChecker.check());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithAttributes(String category, String action, String label) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), category);
            json.put(StringDecoder.decode(""), action);
            json.put(StringDecoder.decode(""), label);
            // The payload also carries DailyState.isEnabled() as read at call time.
            json.put(StringDecoder.decode(""), DailyState.isEnabled());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEventDetails(String target, String detail) {
        JSONObject json = new JSONObject();
        try {
            // Two properties take fixed decoded values; only target and detail vary per call.
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), target);
            json.put(StringDecoder.decode(""), DailyState.isEnabled());
            json.put(StringDecoder.decode(""), detail);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackElapsedTime(String category, String step) {
        // The elapsed value is computed separately for the log and for the payload, so the two can
        // differ by a few milliseconds.
        DebugLogger.log(StringDecoder.decode(""), category + StringDecoder.decode("") + step + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), category);
            json.put(StringDecoder.decode(""), step);
            json.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
