/*
 * A process-wide singleton that requests notification data through NotificationRequest. It parses
 * each JSON response into a NotificationBean with fastjson. The result goes to a
 * RequestResultCallback through ConfigCallbacks, as success with the bean or as failure with a
 * message. A null callback silently drops the result.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

/**
 * 请求保活通知
 */
public class NotificationRepository {

    /**
     * Volatile together with the double check in getInstance, so the instance is created once and
     * fully built before other threads see it.
     */
    private static volatile NotificationRepository instance;

    private final NotificationRequest requestHelper;

    private Context appContext;

    private NotificationRepository(Context context) {
        // Only the application context is kept, because the singleton outlives any Activity passed
        // in. Contexts passed on later calls are ignored.
        appContext = context.getApplicationContext();
        requestHelper = new NotificationRequest(appContext);
    }

    public static NotificationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository(context);
                }
            }
        }
        return instance;
    }

    public void fetchNotification(final RequestResultCallback<NotificationBean> callback) {
        requestHelper.requestNotification(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing happens before the callback null check, so the response is parsed even
                // when no one listens.
                NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);

                if (callback == null) {
                    return;
                }

                // A null parse result is reported as failure rather than passed on as success.
                if (bean == null) {
                    ConfigCallbacks.notifyFailure(callback, StringDecoder.decode(""));

                } else {
                    ConfigCallbacks.notifySuccess(callback,bean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // Network errors pass the Volley error's own message to the callback.
                ConfigCallbacks.notifyFailure(callback, error.getMessage());
            }
        });
    }
}
