/*
 * Fetches a configuration object from the server with a GET request and hands either the parsed
 * result or the error message to a callback. A lazily created singleton keeps the application
 * context. Each fetchConfig call builds the URL from the current base host plus a fixed path,
 * sends it through the shared request builder and parses the JSON reply into ConfigData with
 * fastjson.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

public class ConfigFetcher {
    private static volatile ConfigFetcher instance;
    private final Context appContext;
    private static final String CONFIG_PATH = StringDecoder.decode(""); // 配置路径常量

    private ConfigFetcher(Context context) {
        // Keeping the application context instead of the caller's context keeps a short-lived
        // context from being held by the singleton.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance, and the context
     * passed on later calls is ignored.
     */
    public static ConfigFetcher getInstance(Context context) {
        if (null == instance) {
            synchronized (ConfigFetcher.class) {
                if (null == instance) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(RequestResultCallback<ConfigData> callback) {
        String baseHost = NetSeverUtils.getBaseHost();
        String url = baseHost + CONFIG_PATH;
        NetRequest.requestBuilder(appContext)
                .Url(url)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ConfigData configData = JSON.parseObject(response.toString(), ConfigData.class);
                        ConfigCallbacks.onSuccess(callback, configData);
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the message of the Volley error is passed on, and
                        // Throwable.getMessage may be null.
                        ConfigCallbacks.onFailure(callback, error.getMessage());
                    }
                })
                .Method(Request.Method.GET)
                .build().request();
    }
}
