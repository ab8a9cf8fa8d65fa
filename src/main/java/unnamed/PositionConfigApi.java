package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Requests of the ad config server (switch, global, user, high-eCPM, preload, position and product mapping
 * configs). The same requests are built in {@link ConfigNetController}, which needs the SDK's network layer
 * (BaseNetController, NetSeverUtils, ServerJsonRequest); that layer is not in this build, so every request
 * ends with an error, delivered on the main thread like a Volley response.
 */
public class PositionConfigApi {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PositionConfigApi(Context context) {
    }

    private void unavailable(Response.ErrorListener errorListener) {
        mainHandler.post(() -> errorListener.onErrorResponse(new VolleyError("no ad config server in this build")));
    }

    public void requestHostUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }

    public void requestNewUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }

    public void requestWithGroupFlag(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }

    public void requestWithParams(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }

    public void requestGroupUrlPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }

    public void requestWithKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }

    public void requestGroupUrlWithEmptyObject(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }
}
