package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.tool.network.response.IResponse;

/**
 * The analytics' remote properties: asked of the product server (the one host setting); the answer's data object
 * becomes properties added to every event (SensorsTracker).
 */
public final class RemoteConfigManager {
    private final Context context;

    private RemoteConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RemoteConfigManager getInstance(Context context) {
        return new RemoteConfigManager(context);
    }

    public void requestConfig(IResponse<com.alibaba.fastjson.JSONObject> response) {
        NetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getBaseHost())
                .Method(Request.Method.GET)
                .Success(json -> {
                    if (response == null) {
                        return;
                    }
                    org.json.JSONObject data = json.optJSONObject("data");
                    response.onSuccess(com.alibaba.fastjson.JSON.parseObject(data == null ? "{}" : data.toString()));
                })
                .Fail(error -> {
                    if (response != null) {
                        response.onFailure(String.valueOf(error.networkResponse == null ? -1 : error.networkResponse.statusCode),
                                error.getMessage());
                    }
                })
                .build()
                .request();
    }

    /** Asks the server again (SensorsTracker's daily refresh); a caller that wants the answer uses requestConfig. */
    public void refresh() {
        requestConfig(null);
    }
}
