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
 * (BaseNetController, NetSeverUtils, ServerJsonRequest); that layer is not in this build. A position's config is
 * asked of the product server ({@link HostProvider#getHost()}) directly; the other requests end with an error.
 * Results are delivered on the main thread like a Volley response.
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

    /**
     * GET {host}/api/ad/position?positionId=key. The server answers {"code":0,"data":{position config}}; another
     * code is a server error, a missing data a missing config (null to the listener).
     */
    public void requestWithKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        TaskDispatcher.executeBackground(() -> {
            try {
                String url = HostProvider.getHost() + "/api/ad/position?positionId="
                        + java.net.URLEncoder.encode(key == null ? "" : key, "UTF-8");
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                int status = connection.getResponseCode();
                if (status != 200) {
                    connection.disconnect();
                    throw new com.obraren.sceneadsdk.base.net.StarbabaServerError(status, "HTTP " + status);
                }
                String body;
                try (java.io.InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                } finally {
                    connection.disconnect();
                }
                JSONObject json = new JSONObject(body);
                int code = json.optInt("code", -1);
                if (code != 0) {
                    throw new com.obraren.sceneadsdk.base.net.StarbabaServerError(code, json.optString("msg"));
                }
                JSONObject data = json.optJSONObject("data");
                mainHandler.post(() -> listener.onResponse(data));
            } catch (VolleyError e) {
                mainHandler.post(() -> errorListener.onErrorResponse(e));
            } catch (Exception e) {
                mainHandler.post(() -> errorListener.onErrorResponse(new VolleyError(e)));
            }
        });
    }

    public void requestGroupUrlWithEmptyObject(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        unavailable(errorListener);
    }
}
