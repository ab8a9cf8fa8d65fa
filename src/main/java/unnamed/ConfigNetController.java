/*
 * Sends configuration requests to the ad host as POSTs through ServerJsonRequest, delivering the
 * JSONObject reply or a VolleyError to the caller's listeners. Most methods get their URL from
 * getNewUrl, which joins the ad host, getFunName() and a path. requestHostUrl and
 * requestWithGroupFlag instead give NetSeverUtils.getUrl their own function name and path. Several
 * methods choose the path by whether the SDK parameters report group-package support, and the body
 * holds the device id, a caller key, the group flag, an empty object or null, depending on the
 * method. All requests share one retry policy.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigNetController extends BaseNetController {
    private static final String baseKey = StringDecoder.decode("");

    public ConfigNetController(Context context) {
        super(context);
    }

    /**
     * Posts the device id to the group-dependent path. An exception while filling the body, or
     * while building and sending the request, is caught and given to errorListener as a
     * VolleyError. The caller therefore learns of it the same way as a network error.
     */
    public void requestWithParams(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String newUrl;
        if (SceneAdSdk.getParams().isSupportGroupPackages()) {
            newUrl = getNewUrl(StringDecoder.decode(""));
        } else {
            newUrl = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), SdkDeviceIdProvider.getInstance().getDeviceId());
            // Volley's DefaultRetryPolicy here has a 30000 ms first timeout and 3 retries. With
            // backoff multiplier 1.0, each retry adds the current timeout to itself, so the
            // attempts wait up to 30000, 60000, 120000 and 240000 ms. Every request in this class
            // uses these same numbers.
            ServerJsonRequest.builder(SceneAdSdk.getApplication())
                    .url(newUrl)
                    .params(jSONObject)
                    .successListener(responseListener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build().send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
    
    /**
     * Posts no body to a URL made from decoded constants. It skips getFunName and getNewUrl, so it
     * stays unchanged if a subclass overrides them.
     */
    public void requestHostUrl(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String hostUrl = NetSeverUtils.getUrl(
            NetSeverUtils.getAdHost(),
            StringDecoder.decode(""),
            StringDecoder.decode(""));
            
        ServerJsonRequest.builder(SceneAdSdk.getApplication())
                .url(hostUrl)
                .successListener(responseListener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build().send();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Uses one path whatever the group-package setting, and passes params as null rather than an
     * empty object.
     */
    public void requestNewUrl(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String newUrl = getNewUrl(StringDecoder.decode(""));
        
        ServerJsonRequest.builder(SceneAdSdk.getApplication())
                .url(newUrl)
                .params(null)
                .successListener(responseListener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build().send();
    }

    /**
     * Reads the ad host on each call and places getFunName() between it and the given path.
     */
    @Override
    public String getNewUrl(String str) {
        return NetSeverUtils.getUrl(NetSeverUtils.getAdHost(), getFunName(), str);
    }

    /**
     * Posts an empty JSON object to the group-dependent path. No try block surrounds the send
     * here, so an exception while building or sending reaches the caller instead of errorListener.
     */
    public void requestGroupUrlWithEmptyObject(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String newUrl;
        if (SceneAdSdk.getParams().isSupportGroupPackages()) {
            newUrl = getNewUrl(StringDecoder.decode(""));
        } else {
            newUrl = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject jSONObject = new JSONObject();
        ServerJsonRequest.builder(SceneAdSdk.getApplication())
                .url(newUrl)
                .params(jSONObject)
                .successListener(responseListener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build().send();
    }
    
    public void requestWithGroupFlag(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String hostUrl = NetSeverUtils.getUrl(
            NetSeverUtils.getAdHost(),
            StringDecoder.decode(""),
            StringDecoder.decode(""));
            
        JSONObject jSONObject = null;
        try {
            // The object is assigned before put, so if put throws, the empty object is sent rather
            // than null.
            jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
        }
        
        ServerJsonRequest.builder(SceneAdSdk.getApplication())
                .url(hostUrl)
                .params(jSONObject)
                .successListener(responseListener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build().send();
    }
    
    /**
     * Sends the same request as requestGroupUrlWithEmptyObject, with exceptions likewise left to
     * the caller.
     */
    public void requestGroupUrlPlain(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String newUrl;
        if (SceneAdSdk.getParams().isSupportGroupPackages()) {
            newUrl = getNewUrl(StringDecoder.decode(""));
        } else {
            newUrl = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject jSONObject = new JSONObject();
        ServerJsonRequest.builder(SceneAdSdk.getApplication())
                .url(newUrl)
                .params(jSONObject)
                .successListener(responseListener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build().send();
    }
    
    /**
     * Posts the caller's key and the device id, and converts any exception into a VolleyError for
     * errorListener.
     */
    public void requestWithKey(String key, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String newUrl;
        if (SceneAdSdk.getParams().isSupportGroupPackages()) {
            newUrl = getNewUrl(StringDecoder.decode(""));
        } else {
            newUrl = getNewUrl(StringDecoder.decode(""));
        }
        
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), key);
            jSONObject.put(StringDecoder.decode(""), SdkDeviceIdProvider.getInstance().getDeviceId());

            AdSourceVersions.PluginFileInfo versionInfo = AdSourceVersions.getLocalInfo(StringDecoder.decode(""));
            // A null local info leaves the flag out. Otherwise the flag is added only from
            // versionCode 220 upward, so 219 omits it and 220 sends it as true.
            if (versionInfo != null && versionInfo.versionCode >= 220) {
                jSONObject.put(StringDecoder.decode(""), true);
            }
            
            ServerJsonRequest.builder(SceneAdSdk.getApplication())
                    .url(newUrl)
                    .params(jSONObject)
                    .successListener(responseListener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build().send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
