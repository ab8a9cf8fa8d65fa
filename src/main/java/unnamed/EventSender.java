package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** Hands the app's analytics events and profile changes to the analytics SDK. */
public final class EventSender {
    private static final EventSender INSTANCE = new EventSender();

    private EventSender() {
    }

    public static EventSender getInstance() {
        return INSTANCE;
    }

    public void send(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public void sendProfileSet(JSONObject properties) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    public void sendProfileSetOnce(JSONObject properties) {
        SensorsDataAPI.sharedInstance().profileSetOnce(properties);
    }
}
