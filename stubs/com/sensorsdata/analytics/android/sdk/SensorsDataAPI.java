// Stand-in for Sensors Analytics' SensorsDataAPI (com.sensorsdata.analytics.android:SensorsAnalyticsSDK): no served
// version has every member the code calls. Only the members the code calls; nothing is sent anywhere: tracked events
// are kept in memory so tests can read them (getTrackedEvents()).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {

    /** One tracked event: its name and its properties (super properties included). */
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<TrackedEvent> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private String distinctId;
    private boolean logEnabled;

    /** The auto-tracked event kinds. */
    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private SAConfigOptions options;
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private final List<com.sensorsdata.analytics.android.sdk.listener.SAEventListener> eventListeners = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Starts the SDK with its options (kept; getOptions()). */
    public static SensorsDataAPI sharedInstance(android.content.Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            INSTANCE.options = options;
            INSTANCE.logEnabled = options != null && options.isLogEnabled();
        }
        return INSTANCE;
    }

    public synchronized SAConfigOptions getOptions() {
        return options;
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrackTypes.clear();
        if (types != null) {
            autoTrackTypes.addAll(types);
        }
    }

    public synchronized List<AutoTrackEventType> getAutoTrackTypes() {
        return new ArrayList<>(autoTrackTypes);
    }

    /** The callback asked before each event is kept: an event it answers false to is dropped. */
    public synchronized void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    /** A listener told of each event kept. */
    public synchronized void addEventListener(com.sensorsdata.analytics.android.sdk.listener.SAEventListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    /** The web view bridge: nothing to bridge here. */
    public void showUpX5WebView(Object webView, boolean enableVerify) {
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        synchronized (this) {
            copy(superProperties, all, true);
            if (properties != null) {
                copy(properties, all, true);
            }
        }
        SensorsDataTrackEventCallBack callBack;
        List<com.sensorsdata.analytics.android.sdk.listener.SAEventListener> listeners;
        synchronized (this) {
            callBack = trackEventCallBack;
            listeners = new ArrayList<>(eventListeners);
        }
        if (callBack != null && !callBack.onTrackEvent(eventName, all)) {
            return;
        }
        synchronized (this) {
            events.add(new TrackedEvent(eventName, all));
        }
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("event", eventName).put("properties", all);
        } catch (JSONException ignored) {
        }
        for (com.sensorsdata.analytics.android.sdk.listener.SAEventListener listener : listeners) {
            listener.trackEvent(eventJson);
        }
        if (logEnabled) {
            android.util.Log.d("SensorsDataAPI", eventName + " " + all);
        }
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties != null) {
            copy(properties, superProperties, true);
        }
    }

    public synchronized void profileSet(JSONObject properties) {
        if (properties != null) {
            copy(properties, profile, true);
        }
    }

    /** The user's profile properties set so far (a copy). */
    public synchronized JSONObject getProfile() {
        JSONObject copy = new JSONObject();
        copy(profile, copy, true);
        return copy;
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties != null) {
            copy(properties, profile, false);
        }
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    /** Nothing is queued for upload, so there is nothing to flush. */
    public void flush() {
    }

    public void enableDataCollect() {
    }

    public void enableHeatMap() {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void trackFragmentAppViewScreen() {
    }

    /** The events tracked so far, oldest first (a copy). */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clearTrackedEvents() {
        events.clear();
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    private static void copy(JSONObject from, JSONObject to, boolean overwrite) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!overwrite && to.has(key)) {
                continue;
            }
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
