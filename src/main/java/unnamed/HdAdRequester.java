package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK's server for the interactive ("hudong") ad of a DSP id through the SDK's request layer (the service's
 * name and path are not known here: the server's root), answered in the server's envelope.
 */
public class HdAdRequester {
    private final Context context;

    public HdAdRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public void request(String dspId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("dspId", dspId);
        } catch (JSONException ignored) {
            // a fixed key
        }
        ServerJsonRequest.builder(context)
                .url(NetSeverUtils.getUrl(NetSeverUtils.getAdHost(), "", ""))
                .params(body)
                .method(Request.Method.POST)
                .successListener(listener)
                .errorListener(errorListener)
                .build()
                .send();
    }
}
