package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

/** Asks the SDK's server for the interactive ("hudong") ad of a DSP id: GET {host}/api/ad/hudong?dspId=..., answered in the server's envelope. */
public class HdAdRequester {
    public static final String PATH = "/api/ad/hudong";

    private final Context context;

    public HdAdRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public void request(String dspId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), null, PATH) + "?dspId=" + Uri.encode(dspId == null ? "" : dspId);
        ServerJsonRequest.builder(context)
                .url(url)
                .method(Request.Method.GET)
                .success(listener)
                .fail(errorListener)
                .build()
                .send();
    }
}
