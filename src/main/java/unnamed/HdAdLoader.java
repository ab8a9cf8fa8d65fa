/*
 * Loads one ad from a remote source and reports the outcome to an HdAdListener on the UI thread.
 * requestAd hands the request to HdAdRequester and parses the response into an HdAdBean. A valid
 * bean is wrapped in HdAdData for onAdLoaded; otherwise notifyFailure passes the failure to
 * onFail. sendReport fires a separate GET and only logs its result. One process-wide instance
 * holds the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

public class HdAdLoader {

    private static volatile HdAdLoader instance;

    private final HdAdRequester requester;

    private Context context;

    private static final String tag = StringDecoder.decode("");

    private HdAdLoader(Context context) {
        this.context = context.getApplicationContext();
        requester = new HdAdRequester(this.context);
    }

    public static void reportFailure(HdAdLoader loader, HdAdListener listener, String message) {
        loader.notifyFailure(listener, message);
    }

    /**
     * Double-checked locking on the volatile field creates the loader once; the context argument
     * is used only on that first call and ignored afterwards.
     */
    public static HdAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Logs the message first, then posts onFail to the UI thread; a null listener still gets the
     * log but no callback.
     */
    private void notifyFailure(final HdAdListener listener, final String s) {
        LogUtils.logi(null, s);
        if (listener == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(s);
            }
        });
    }

    public void requestAd(String dspId, final HdAdListener listener) {
        requester.request(dspId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The bean is parsed from one string field of the response; a missing bean, or one
                // with no jump protocol, counts as a failure rather than a loaded ad.
                final HdAdBean bean = JSON.parseObject(response.optString(StringDecoder.decode("")), HdAdBean.class);
                if (bean == null) {
                    reportFailure(HdAdLoader.this, listener, StringDecoder.decode(""));
                    return;
                }
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    reportFailure(HdAdLoader.this, listener, StringDecoder.decode(""));
                    return;
                }
                // Success is posted to the UI thread only when a listener exists; otherwise the
                // parsed bean is dropped.
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            HdAdData data = new HdAdData(bean, listener);
                            listener.onAdLoaded(data);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error's message, which may be null, becomes the failure text.
                reportFailure(HdAdLoader.this, listener, error.getMessage());
            }
        });
    }

    /**
     * Requests the given action URL with GET and an empty JSON body through the shared default
     * queue. The response is only logged, and an empty or null action sends nothing.
     */
    public void sendReport(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        RequestQueue requestQueue = VolleyQueueProvider.getDefaultQueue(context);
        JsonRequest<JSONObject> request = new JsonObjectRequest(Request.Method.GET, action, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            }
        });
        requestQueue.add(request);
    }
}
