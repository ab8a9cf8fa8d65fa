/*
 * Manages the device OAID as a singleton whose cached id, reported flag and retry flag are stored
 * in shared preferences. fetchOaid serves a cached id at once and refreshes it in the background.
 * Otherwise it retries through requestOaid when a retry is pending, or else starts a single
 * tracked request guarded by the static lastRequestTime. reportResult tracks the outcome of the
 * first finished request and marks a retry after a 500 error while the network is up. applyOaid
 * pushes an id to the SDK, runs the caller's callback, stores the id and posts trigger type 3.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理OAID相关的操作
 */
public class OaidManager {

    /**
     * 最后一次请求OAID的发生时间，{@link SystemClock#elapsedRealtime()}所返回的值。
     * 如果该值等于-1表示当前没有进行中的请求，否则表示进行中请求的开始时间。
     * <p>用于约束短时间内发生频繁请求</p>
     */
    public static long lastRequestTime = -1;

    /**
     * Once set by requestOaid, further requestOaid calls on this instance return without fetching.
     */
    private boolean requesting = false;

    /**
     * Cached id loaded from preferences; when it is non-empty, fetchOaid serves it without waiting
     * for a request.
     */
    private String oaid;

    /**
     * Persisted flag; once true, reportResult stops sending tracking events, so only one outcome
     * is ever tracked per stored preferences.
     */
    private boolean reported;

    /**
     * Set after a 500 failure while the network is reachable; it routes the next fetchOaid through
     * requestOaid, whose success clears it and applies the id.
     */
    private boolean retryPending;

    private SharePrefenceUtils prefs;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile OaidManager instance;

    /**
     * Restores the cached id and the two flags from the same preferences file that the other
     * methods write to.
     */
    public OaidManager(Context context) {
        SharePrefenceUtils prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        this.prefs = prefs;
        this.oaid = prefs.getString(StringDecoder.decode(""));
        this.reported = prefs.getBoolean(StringDecoder.decode(""), false);
        this.retryPending = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Duration is measured from the start time stored in lastRequestTime; for example, a start at
     * 10000 ms and an end at 10350 ms gives 350. Resetting lastRequestTime to -1 lets the next
     * fetchOaid start a new request.
     */
    private void reportResult(Context context, int code, String oaid) {
        // 设置请求进入非进行状态
        long end = SystemClock.elapsedRealtime();
        long duration = end - lastRequestTime;
        LogUtils.logw(null, StringDecoder.decode("") + duration + StringDecoder.decode("") + code + StringDecoder.decode("") + oaid);
        lastRequestTime = -1;
        // 如果发现没有上报过，立即上报
        if (!reported) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(""), duration);
                // Success is recorded only for code 200; every other code is treated as a failure
                // with a reason.
                properties.put(StringDecoder.decode(""), code == 200);
                if (code != 200) {
                    // Codes not listed below, such as 1008614, keep this default reason.
                    String reason = StringDecoder.decode("");
                    switch (code) {
                        case 500:
                            reason = StringDecoder.decode("");
                            break;
                        case 1008615:
                            reason = StringDecoder.decode("");
                            break;
                        case 1008611:
                            reason = StringDecoder.decode("");
                            break;
                        case 1008612:
                            reason = StringDecoder.decode("");
                            break;
                        case 1008613:
                            reason = StringDecoder.decode("");
                            break;
                        default:
                            break;
                    }
                    properties.put(StringDecoder.decode(""), reason);
                } else {
                    properties.put(StringDecoder.decode(""), oaid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The event is tracked and the reported flag is then stored, so later results are
            // logged but not tracked again.
            SensorsEventTracker.getInstance().trackWithProperties(StringDecoder.decode(""), properties);
            prefs.putBoolean(StringDecoder.decode(""), true);
            reported = true;
            // A retry is marked only for a 500 error with a working connection; other codes, or a
            // 500 error while offline, leave retryPending unchanged.
            if (code == 500 && Machine.isNetworkOK(context)) {
                retryPending = true;
                prefs.putBoolean(StringDecoder.decode(""), true);
            }
        }
    }

    /**
     * The first caller's context builds the instance; contexts passed by later callers are
     * ignored.
     */
    public static OaidManager getInstance(Context context){
        if(instance == null) {
            synchronized (OaidManager.class) {
                if(instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * The SDK receives the id before the callback runs, so the callback can rely on it; the id is
     * then stored and trigger type 3 is posted.
     */
    private void applyOaid(String value, Runnable callback) {
        // 给SDK设置设置oaid
        SceneAdSdk.oaid(value);
        // 执行回调
        if (callback != null) {
            callback.run();
        }
        // 保存OAID到SP
        prefs.putString(StringDecoder.decode(""), value);
        // post事件
        UserSettings.getInstance().postTriggerType(3);
    }

    /**
     * Each success stores the id and sends it to the SDK, but it is applied through applyOaid only
     * when a retry is pending; errors are ignored.
     */
    private void requestOaid(Context context, final Runnable callback) {
        if (requesting) {
            return;
        }
        requesting = true;
        IdentifierHelper fetcher = new IdentifierHelper(new IdentifierHelper.IdCallback() {
            @Override
            public void onIdSuccess(@NonNull String oaid) {
                SceneAdSdk.oaid(oaid);
                OaidManager.this.oaid = oaid;
                OaidManager.this.prefs.putString(StringDecoder.decode(""), oaid);
                if (retryPending) {
                    retryPending = false;
                    prefs.putBoolean(StringDecoder.decode(""), false);
                    applyOaid(oaid, callback);
                }
            }

            @Override
            public void onIdError(int error) { }
        });
        fetcher.requestIds(context);
    }

    /**
     * 获取OAID
     * 逻辑：
     * <p>本地如果有oaid，直接使用本地oaid</p>
     * <p>如果OAID获取失败，但是网络环境已经正常连通，请求将重新开始</p>
     * @param context 上下文
     * @param callback OAID获取成功后的回调
     */
    public void fetchOaid(final Context context, final Runnable callback) {
        // The cached path applies the id at once, then asks for a fresh one with a null callback
        // so the stored value can be updated.
        if (!TextUtils.isEmpty(oaid)) {
            LogUtils.logw(null, StringDecoder.decode("") + oaid);
            applyOaid(oaid, callback);
            // 同时，重新请求一个OAID用于更新，防止出错
            requestOaid(context, null);
            return;
        }
        // 看是否需要重新发起请求
        if (retryPending) {
            LogUtils.logw(null, StringDecoder.decode(""));
            // Trigger type 4 is posted before the retry request starts.
            UserSettings.getInstance().postTriggerType(4);
            requestOaid(context, callback);
            return;
        }
        // 当lastRequestTime值不等于-1时，说明已经有请求在执行，本次请求不被允许
        if (lastRequestTime != -1) {
            // A request that is still in flight makes this call return without running the
            // callback.
            return;
        }
        // Marks a request as in flight; reportResult resets the marker on both success and error.
        lastRequestTime = SystemClock.elapsedRealtime();
        IdentifierHelper fetcher = new IdentifierHelper(new IdentifierHelper.IdCallback() {
            @Override
            public void onIdSuccess(@NonNull String oaid) {
                // 上报结果
                reportResult(context, 200, oaid);
                // 获取成功，设置OAID并执行回调
                applyOaid(oaid, callback);
            }

            @Override
            public void onIdError(int error) {
                // Errors are reported with an empty id and post trigger type 4; the callback does
                // not run.
                reportResult(context, error, "");
                UserSettings.getInstance().postTriggerType(4);
            }
        });
        fetcher.requestIds(context);
    }
}
