/*
 * Fetches game data from the ad SDK's server and keeps the last good result, as a lazily created
 * singleton bound to the SDK's application context. Every fetch method builds a URL from
 * NetSeverUtils.getBaseHost() plus two decoded path parts and sends it through NetRequest with
 * method code 1; only fetchGame adds a JSON body. Each success goes to a handler that parses the
 * reply with fastjson into BaoQuGameResponse, stores it in cachedResponse and passes it to
 * ConfigCallbacks.notifySuccess. A null parse result or a network error goes to notifyFailure
 * instead. Small helpers also read and write a timestamp, a string and a boolean in
 * SharedPreferences, and progress holds a value set and read by other callers.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameRepository {
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile BaoQuGameRepository instance;

    /**
     * Only stored and read back through setProgress and getProgress; volatile so a value set on
     * one thread is seen on another.
     */
    private volatile float progress;
    /**
     * Null until the first successful parse; each later success from any fetch method replaces it,
     * so the last reply to arrive wins.
     */
    private volatile BaoQuGameResponse cachedResponse = null;
    private Context context;

    private BaoQuGameRepository() {
        this.context = SceneAdSdk.getApplication();
    }

    /**
     * The first null check skips the lock once the instance exists; the second, under the lock,
     * keeps two racing threads from each building an instance.
     */
    public static BaoQuGameRepository getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameRepository.class) {
                if (instance == null) {
                    instance = new BaoQuGameRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The six response handlers share these steps: a null parse result reports failure and leaves
     * cachedResponse as it was; otherwise the response is cached before the callback runs, so
     * getCachedResponse already returns it inside the callback.
     */
    private void onGameResponse(RequestResultCallback<BaoQuGameResponse> callback, JSONObject jSONObject) {

        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(
                jSONObject.toString(), BaoQuGameResponse.class
        );
        if (baoQuGameResponse == null) {
            ConfigCallbacks.notifyFailure(callback, "");
        } else {
            this.cachedResponse = baoQuGameResponse;
            ConfigCallbacks.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private void onLatestGameResponse(RequestResultCallback<BaoQuGameResponse> callback, JSONObject obj) {

        BaoQuGameResponse response = JSON.parseObject(
                obj.toString(), BaoQuGameResponse.class
        );
        if (response == null) {
            ConfigCallbacks.notifyFailure(callback, "");
        } else {
            this.cachedResponse = response;
            ConfigCallbacks.notifySuccess(callback, response);
        }
    }

    private void onCachedGameResponse(RequestResultCallback<BaoQuGameResponse> callback, JSONObject obj) {

        BaoQuGameResponse response = JSON.parseObject(
                obj.toString(), BaoQuGameResponse.class
        );
        if (response == null) {
            ConfigCallbacks.notifyFailure(
                    callback, ""
            );
        } else {
            this.cachedResponse = response;
            ConfigCallbacks.notifySuccess(callback, response);
        }
    }

    private void onRefreshResponse(RequestResultCallback<BaoQuGameResponse> callback, JSONObject obj) {

        BaoQuGameResponse response = JSON.parseObject(
                obj.toString(), BaoQuGameResponse.class
        );
        if (response == null) {
            ConfigCallbacks.notifyFailure(
                    callback, ""
            );
        } else {
            this.cachedResponse = response;
            ConfigCallbacks.notifySuccess(callback, response);
        }
    }

    private void onListResponse(RequestResultCallback<BaoQuGameResponse> callback, JSONObject obj) {

        BaoQuGameResponse response = JSON.parseObject(
                obj.toString(), BaoQuGameResponse.class
        );
        if (response == null) {
            ConfigCallbacks.notifyFailure(
                    callback, ""
            );
        } else {
            this.cachedResponse = response;
            ConfigCallbacks.notifySuccess(callback, response);
        }
    }

    private void onDetailResponse(RequestResultCallback<BaoQuGameResponse> callback, JSONObject obj) {

        BaoQuGameResponse response = JSON.parseObject(
                obj.toString(), BaoQuGameResponse.class
        );
        if (response == null) {
            ConfigCallbacks.notifyFailure(
                    callback, ""
            );
        } else {
            this.cachedResponse = response;
            ConfigCallbacks.notifySuccess(callback, response);
        }
    }

    /**
     * Sends appId2 and appId in a JSON body; onGameResponse handles the reply.
     */
    public void fetchGame(
            String appId2, String appId,
            RequestResultCallback<BaoQuGameResponse> callback
    ) {
        String url = NetSeverUtils.getBaseHost()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
        JSONObject jSONObject = new JSONObject();
        // If a put throws JSONException, it is ignored and the request still goes out with
        // whatever fields were added before the throw.
        try {
            jSONObject.put(StringDecoder.decode(""), appId2);
            jSONObject.put(StringDecoder.decode(""), appId);
        } catch (JSONException unused) {
        }
        // On failure, the error's getMessage() goes to notifyFailure; that message can be null.
        NetRequest.requestBuilder(this.context)
                .Json(jSONObject)
                .Url(url)
                .Method(1)
                .Success(json -> onGameResponse(callback, json))
                .Fail(volleyError -> ConfigCallbacks.notifyFailure(callback, volleyError.getMessage()))
                .build()
                .request();
    }

    /**
     * Mode 0 is MODE_PRIVATE; returns the stored milliseconds, or 0 when nothing is stored, and
     * saveUpdateTime writes with the same lookup calls.
     */
    public long getLastUpdateTime() {
        return this.context.getSharedPreferences(
                StringDecoder.decode(""),
                0
        ).getLong(
                StringDecoder.decode(""), 0L
        );
    }

    /**
     * Returns the stored string, or null when there is none; saveString writes it with the same
     * lookup calls.
     */
    public String getSavedString() {
        return this.context.getSharedPreferences(
                StringDecoder.decode(""),
                0
        ).getString(
                StringDecoder.decode(""), null
        );
    }

    public float getProgress() {
        return this.progress;
    }

    public BaoQuGameResponse getCachedResponse() {
        return this.cachedResponse;
    }

    /**
     * False until setFlagSet stores true; nothing in this class writes false.
     */
    public boolean isFlagSet() {
        return this.context.getSharedPreferences(
                StringDecoder.decode(""),
                0
        ).getBoolean(
                StringDecoder.decode(""),
                false
        );
    }

    /**
     * Sends no body; this method, fetchCachedGame, fetchRefreshedGame, fetchGameList and
     * fetchGameDetail differ only in their decoded path and their handler.
     */
    public void fetchLatestGame(RequestResultCallback<BaoQuGameResponse> callback) {
        String url = NetSeverUtils.getBaseHost()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(this.context)
                .Url(url)
                .Method(1)
                .Success(bodyResponse -> onLatestGameResponse(callback, bodyResponse))
                .Fail(volleyError -> ConfigCallbacks.notifyFailure(callback, volleyError.getMessage()))
                .build()
                .request();
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * read right after this already sees the new value.
     */
    public void setFlagSet() {
        this.context.getSharedPreferences(
                StringDecoder.decode(""),
                0
        ).edit().putBoolean(StringDecoder.decode(""), true).apply();
    }

    public void fetchCachedGame(RequestResultCallback<BaoQuGameResponse> callback) {
        String url = NetSeverUtils.getBaseHost()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(this.context)
                .Url(url)
                .Method(1)
                .Success(json -> onCachedGameResponse(callback, json))
                .Fail(volleyError -> ConfigCallbacks.notifyFailure(
                        callback, volleyError.getMessage()
                ))
                .build()
                .request();
    }

    public void setProgress(float f) {
        this.progress = f;
    }

    /**
     * Delivers any cached response at once and then always starts a refresh, so a callback can get
     * two successes, or a success followed by a failure.
     */
    public void loadGame(RequestResultCallback<BaoQuGameResponse> callback) {
        // The null check on callback guards only the cached delivery; the refresh below still runs
        // with the same callback.
        if (this.cachedResponse != null && callback != null) {
            ConfigCallbacks.notifySuccess(callback, this.cachedResponse);
        }
        fetchRefreshedGame(callback);
    }

    public void fetchRefreshedGame(RequestResultCallback<BaoQuGameResponse> callback) {
        String url = NetSeverUtils.getBaseHost()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(this.context)
                .Url(url)
                .Method(1)
                .Success(bodyResponse -> onRefreshResponse(callback, bodyResponse))
                .Fail(error -> ConfigCallbacks.notifyFailure(callback, error.getMessage()))
                .build()
                .request();
    }

    public void saveString(String str) {
        this.context.getSharedPreferences(
                StringDecoder.decode(""),
                0
        ).edit().putString(StringDecoder.decode(""), str).apply();
    }

    public void fetchGameList(RequestResultCallback<BaoQuGameResponse> callback) {
        String url = NetSeverUtils.getBaseHost()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(this.context)
                .Url(url)
                .Method(1)
                .Success(json -> onListResponse(callback, json))
                .Fail(error -> ConfigCallbacks.notifyFailure(callback, error.getMessage()))
                .build()
                .request();
    }

    public void fetchGameDetail(RequestResultCallback<BaoQuGameResponse> callback) {
        String url = NetSeverUtils.getBaseHost()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(this.context)
                .Url(url)
                .Method(1)
                .Success(json -> onDetailResponse(callback, json))
                .Fail(volleyError -> ConfigCallbacks.notifyFailure(callback, volleyError.getMessage()))
                .build()
                .request();
    }

    /**
     * Stores the current wall-clock time in milliseconds for getLastUpdateTime; apply() persists
     * it asynchronously.
     */
    public void saveUpdateTime() {
        this.context.getSharedPreferences(
                StringDecoder.decode(""),
                0
        ).edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
    }
}
