package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A switchable function that can wake the app: remembers that it did and reports its changes as statistics events.
 */
public abstract class BaseSetting extends BaseFunction implements FunctionUm.WakeupListener {
    private volatile boolean wakeup;

    public boolean isWakeup() {
        return wakeup;
    }

    @Override
    public void onWakeup() {
        wakeup = true;
        reportEvent("wakeup", getType());
    }

    /** Reports that the function's state changed. */
    public void notifyChange(String event, String type) {
        reportEvent(event, type);
    }

    /** Records an event of this function with its type. */
    public void reportEvent(String event, String type) {
        JSONObject data = new JSONObject();
        try {
            data.put("function_type", type);
        } catch (JSONException ignored) {
        }
        StatisticsManager.getIns(AppContext.get()).doStatistics(event, data);
    }
}
