package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Uploads one ad statistics record to the statistics server. The SDK's server requests are not wired in this
 * build (no host/network layer yet), so every upload ends with an error on the main thread.
 */
public class StatsUploader {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StatsUploader(Context context) {
    }

    public void upload(int sceneAdId, String statisticsAdFrom, String requestId, String parameters, String targetPath,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mainHandler.post(() -> errorListener.onErrorResponse(new VolleyError("no statistics server in this build")));
    }
}
