/*
 * Builds analytics events for ad requests and results as JSON and hands them to a third-party
 * statistics uploader, with a separate StatsUploader path for raw parameters. The public report
 * methods fix an action type and call trackEventSimple or trackEvent. Those fill a JSONObject from
 * the arguments, the optional ad request, caller parameters, an extension object and configuration
 * counters. uploadEvent then maps the action type to an event name, drops the event if there is no
 * name, flattens the extension object and uploads it. One lazily created instance is shared, and
 * it holds only the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    private Context context;
    private StatsUploader uploader;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private volatile static EventTracker instance;

    /**
     * Logs an app lifecycle event ({@code stage}: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed,
     * 11 back in foreground, 12 gone to background).
     */
    public static void track(String event, int stage) {
        android.util.Log.d("EventTracker", event + " " + stage);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    private EventTracker(Context context) {
        // The application context is kept, so the static instance does not hold on to an activity.
        this.context = context.getApplicationContext();
        uploader = new StatsUploader(context.getApplicationContext());
    }

    /**
     * 埋点事件上报
     *
     * @param sceneAdIdStr          广告位ID
     * @param type                  埋点事件类型
     * @param statisticsAdFrom      数据统计来源
     * @param adCacheCount          缓存池当前缓存数
     * @param statisticsActionInt   数据统计事件类型
     * @param sceneAdRequest        本地广告请求类 (可被null)
     * @param eventParams           事件参数
     * @param extendsData           扩展参数
     */
    private void trackEvent(String sceneAdIdStr, String type, String statisticsAdFrom, int adCacheCount, int statisticsActionInt, SceneAdRequest sceneAdRequest, Map<String, Object> eventParams, Map<String, Object> extendsData) {
        JSONObject data = new JSONObject();
        // Stays -1 when the ID is null or not an integer, because the parse failure is swallowed.
        int sceneAdId = -1;
        try {
            sceneAdId = Integer.parseInt(sceneAdIdStr);
        } catch (Exception exception) {
        }
        // A JSONException stops filling at that point, but the partly filled object is still
        // passed to uploadEvent below.
        try {
            data.put(StringDecoder.decode(""), sceneAdId);
            data.put(StringDecoder.decode(""), type);
            data.put(StringDecoder.decode(""), statisticsActionInt);
            data.put(StringDecoder.decode(""), statisticsAdFrom);
            // A cache count of zero or less is sent as an empty string rather than a number.
            data.put(StringDecoder.decode(""), adCacheCount > 0 ? String.valueOf(adCacheCount) : "");
            data.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(type, StringDecoder.decode("")) ? "" : ""));

            if (sceneAdRequest != null) {
                data.put(StringDecoder.decode(""), sceneAdRequest.getActivityEntrance());
                data.put(StringDecoder.decode(""), sceneAdRequest.getActivitySource());
            }

            // Copied after the fixed fields, so a caller key equal to one of them replaces that
            // value.
            if (eventParams != null) {
                Iterator<Map.Entry<String, Object>> iterator = eventParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            // A map passed in by the caller is modified, because the city entry is added to it.
            if (extendsData == null) {
                extendsData = new HashMap<>();
            }
            extendsData.put(StringDecoder.decode(""), ModuleService.getService(ISdkConfigService.class).getCity());
            JSONObject extendData = new JSONObject(extendsData);
            data.put(StringDecoder.decode(""), extendData);

            ISdkConfigService moduleConfigService = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = moduleConfigService.getAdShowTimes(context);
            // Show and click counts are added only when positive, so a zero count leaves its key
            // absent.
            if (adShowTimes > 0) {
                data.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = moduleConfigService.getAdClickTimes(context);
            if (adClickTimes > 0) {
                data.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(data, statisticsActionInt);
    }

    private void trackEventSimple(String sceneAdId, String type, String statisticsAdFrom, int adCacheCount, int statisticsActionInt, SceneAdRequest sceneAdRequest, Map<String, Object> eventParams) {
        trackEvent(sceneAdId, type, statisticsAdFrom, adCacheCount, statisticsActionInt, sceneAdRequest, eventParams, null);
    }

    /**
     * 上报事件，扩展参数对象会被展开到顶层
     *
     * @param data                  -> 上报数据
     * @param statisticsActionInt   -> 数据统计事件类型
     */
    private void uploadEvent(@NonNull JSONObject data, int statisticsActionInt) {

        String event = "";
        // 未列出的事件类型不上报
        switch (statisticsActionInt) {
            case 1:
                event = StringDecoder.decode("");
                break;
            case 0:
                event = StringDecoder.decode("");
                break;
            case 3:
                event = StringDecoder.decode("");
                break;
            case 4:
                event = StringDecoder.decode("");
                break;
            case 5:
                event = StringDecoder.decode("");
                break;
            default:
                break;
        }
        // An unlisted action, or a decoded name that is empty, ends here and nothing is uploaded.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        // If the value under this key is a JSONObject, it is removed and each of its entries is
        // copied to the top level, overwriting same-named keys; a value of any other kind is left
        // in place.
        JSONObject customJSONObject = data.optJSONObject(StringDecoder.decode(""));
        if (customJSONObject != null) {
            data.remove(StringDecoder.decode(""));
            try {
                Iterator<String> iterator = customJSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    data.put(key, customJSONObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Uploads with the stored application context.
        ThirdPartyFactory.getStatistics().execUpload(context, event, data);
    }

    /**
     * 以事件类型 3 上报
     * @param sceneAdId         广告位ID
     * @param adFrom            数据平台
     * @param requestId         requestId
     * @param cacheCount        缓存数量
     * @param params               外部输入自定义参数
     */
    public void reportEvent3(String sceneAdId, String adFrom, String requestId, int cacheCount, Map<String, Object> params) {
        // adFrom is passed in the type slot and requestId in the statistics-source slot, with no
        // ad-request fields.
        trackEventSimple(sceneAdId, adFrom, requestId, cacheCount, 3, null, params);
    }

    /**
     * 以事件类型 1 上报，附带广告请求信息
     *
     * @param sceneAdRequest       广告请求
     * @param statisticsAdFrom     数据统计来源
     * @param requestId            requestId
     * @param adCacheCount         缓存池当前缓存数
     * @param params               外部输入自定义参数
     */
    public void reportRequestEvent1(SceneAdRequest sceneAdRequest, String statisticsAdFrom, String requestId, int adCacheCount, Map<String, Object> params) {
        // sceneAdRequest must be non-null; its ID and its entrance and source fields are sent with
        // action 1.
        trackEventSimple(sceneAdRequest.getSceneAdIdInt(), statisticsAdFrom, requestId, adCacheCount, 1, sceneAdRequest, params);
    }

    public void reportRequestEventWithExtras1(SceneAdRequest sceneAdRequest, String statisticsAdFrom, String requestId, int adCacheCount, Map<String, Object> params, Map<String, Object> extendsData) {
        // Works like reportRequestEvent1, but the caller's extension map is passed through and
        // gains the city entry.
        trackEvent(sceneAdRequest.getSceneAdIdInt(), statisticsAdFrom, requestId, adCacheCount, 1, sceneAdRequest, params, extendsData);
    }

    /**
     * 以事件类型 4 上报
     *
     * @param sceneAdIdStr          广告位ID
     * @param statisticsAdFrom      数据统计来源
     * @param requestId             requestId
     * @param adCacheCount          缓存池当前缓存数
     * @param params                外部输入自定义参数
     */
    public void reportEvent4(String sceneAdIdStr, String statisticsAdFrom, String requestId, int adCacheCount, Map<String, Object> params) {
        // Action 4, with no ad-request fields attached.
        trackEventSimple(sceneAdIdStr, statisticsAdFrom, requestId, adCacheCount, 4, null, params);
    }

    /**
     * 通过 StatsUploader 上传，结果只写日志
     * @param sceneAdId        广告位ID
     * @param statisticsAdFrom 数据统计来源
     * @param requestId        requestId
     * @param parameters       外部输入自定义参数
     * @param targetpath       目标路径
     */
    public void uploadStats(int sceneAdId, String statisticsAdFrom, String requestId, String parameters, String targetpath) {
        // The outcome is only logged, and the error message is appended on failure.
        uploader.upload(sceneAdId, statisticsAdFrom, requestId, parameters, targetpath,
                response -> LogUtils.logd(null, StringDecoder.decode("")),
                error -> LogUtils.loge(null, StringDecoder.decode("") + error.getMessage()));
    }

    /**
     * 以事件类型 5 上报
     *
     * @param sceneAdId         广告位id
     * @param statistics_ad_from 数据平台
     * @param adCacheCount      缓存池当前缓存数
     * @param extendsData       外部输入自定义参数
     */
    public void reportEvent5(String sceneAdId, String statistics_ad_from, int adCacheCount, Map<String, Object> extendsData) {
        // The type slot gets a decoded constant and the platform goes in the statistics-source
        // slot. extendsData is passed as event parameters, so its entries land at the top level
        // rather than inside the extension object.
        trackEventSimple(sceneAdId, StringDecoder.decode(""), statistics_ad_from, adCacheCount, 5, null, extendsData);
    }

    /**
     * 以事件类型 2 上报
     * @param sceneAdId      广告位ID
     * @param adFrom         数据平台
     * @param requestId      requestId
     * @param cacheCount     缓存数量
     * @param params           外部输入自定义参数
     */
    public void reportEvent2(String sceneAdId, String adFrom, String requestId, int cacheCount, Map<String, Object> params) {
        // No ad-request fields are attached.
        trackEventSimple(sceneAdId, adFrom, requestId, cacheCount, 2, null, params);
    }

    /**
     * 以事件类型 0 上报，附带广告请求信息
     *
     * @param sceneAdRequest   广告请求
     * @param statisticsAdFrom 数据统计来源
     * @param requestId        requestId
     * @param adCacheCount     缓存池当前缓存数
     * @param params           外部输入自定义参数
     */
    public void reportRequestEvent0(SceneAdRequest sceneAdRequest, String statisticsAdFrom, String requestId, int adCacheCount, Map<String, Object> params) {
        // sceneAdRequest must be non-null; the same fields as reportRequestEvent1 are sent, with
        // action 0.
        trackEventSimple(sceneAdRequest.getSceneAdIdInt(), statisticsAdFrom, requestId, adCacheCount, 0, sceneAdRequest, params);
    }

    public void reportRequestEventWithExtras0(SceneAdRequest sceneAdRequest, String statisticsAdFrom, String requestId, int adCacheCount, Map<String, Object> params, Map<String, Object> extendsData) {
        // Action 0 with the caller's extension map, which gains the city entry.
        trackEvent(sceneAdRequest.getSceneAdIdInt(), statisticsAdFrom, requestId, adCacheCount, 0, sceneAdRequest, params, extendsData);
    }
}
