package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's statistics upload: each record is posted to the statistics service through the SDK's request layer, as
 * its other net controllers send theirs (the service's name and path are not known here: the server's root).
 */
public class StatsUploader extends BaseNetController {

    public StatsUploader(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "";
    }

    /** One ad statistics record (EventTracker's). */
    public void upload(int sceneAdId, String statisticsAdFrom, String requestId, String parameters, String targetPath,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("sceneAdId", sceneAdId).put("statisticsAdFrom", statisticsAdFrom).put("requestId", requestId)
                    .put("parameters", parameters).put("targetPath", targetPath);
        } catch (JSONException ignored) {
            // fixed keys
        }
        post(body, listener, errorListener);
    }

    /** One statistics event (StatisticsReporter's: the SDK's events and ad statistics); the answer is only logged. */
    public void upload(String event, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", event).put("data", data);
        } catch (JSONException ignored) {
            // fixed keys
        }
        post(body, response -> LogUtils.logd(null, event), error -> LogUtils.loge(null, event + " " + error.getMessage()));
    }

    private void post(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest.builder(mContext)
                .url(getUrl(""))
                .params(body)
                .successListener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build()
                .send();
    }
}
