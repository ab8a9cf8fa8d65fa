/*
 * Collects advertising and SDK events into JSON and passes them to StatsUploader. The static
 * report methods are the entry points: each copies fields from a StatisticsAdBean or record into a
 * JSONObject, then calls upload or save on one shared instance. That instance builds device and
 * app parameters once, at construction. buildPayload then adds channel, city, a timestamp and the
 * event fields to a copy of those parameters. reportSourceRequest also checks each code and
 * message against a static table, and in debug builds it only logs the events it drops.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报层
 */
public class StatisticsReporter {

    /**
     * Public and not final, so any class can change the tag used for the debug payload logs in
     * buildPayload and reportSourceRequest.
     */
    public static String logTag = StringDecoder.decode("");
    /**
     * Maps a result code to the messages that let a source-request report through; filled once in
     * the static block and read only by matchesCodeMessage.
     */
    private static final Map<Integer, String> specialCodeMessages = new HashMap<>();

    static {
        // Each code maps to one table string, which matchesCodeMessage either treats as empty or
        // splits on a separator into several accepted messages.
        specialCodeMessages.put(310001, StringDecoder.decode(""));
        specialCodeMessages.put(40021, StringDecoder.decode(""));
        specialCodeMessages.put(40006, StringDecoder.decode(""));
        specialCodeMessages.put(40004, StringDecoder.decode(""));
        specialCodeMessages.put(40003, StringDecoder.decode(""));
        specialCodeMessages.put(20001, StringDecoder.decode(""));
        specialCodeMessages.put(6000, StringDecoder.decode(""));
        specialCodeMessages.put(5004, StringDecoder.decode(""));
        // This entry is a literal empty string, so TextUtils.isEmpty is true and
        // matchesCodeMessage accepts code 200 with any message.
        specialCodeMessages.put(200,"");
    }

    /**
     * Built once by the private constructor and wrapped as unmodifiable, so every payload starts
     * from the same device snapshot taken at first use.
     */
    private final Map<String, Object> commonParams;

    /**
     * The instance is created on first call through InstanceHolder, which runs buildCommonParams
     * and needs SceneAdSdk.getApplication() to be ready at that moment.
     */
    private static StatisticsReporter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Gathers device and app facts into a map. Several values are put twice, each time under the
     * key decoded on the next line. Failures reading the package or display fall back or skip
     * rather than throw.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String release = Build.VERSION.RELEASE;
        // A null release string is replaced with a decoded default, so the key is always present.
        map.put(StringDecoder.decode(""), (release == null ? StringDecoder.decode("") : release));
        map.put(StringDecoder.decode(""), (release == null ? StringDecoder.decode("") : release));
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        map.put(StringDecoder.decode(""), android.os.Build.BRAND);
        String modelDevice = Build.MODEL;
        // An empty or null model gets decoded defaults; otherwise the model is trimmed before
        // storing, e.g. " X1 " becomes "X1".
        if (TextUtils.isEmpty(modelDevice)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), modelDevice.trim());
            map.put(StringDecoder.decode(""), modelDevice.trim());
        }

        // A failed package lookup is ignored, and the version entries are then left out of the map
        // rather than stopping construction.
        try {
            PackageInfo pi = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            map.put(StringDecoder.decode(""), pi.versionName);
            map.put(StringDecoder.decode(""), pi.versionCode);
            map.put(StringDecoder.decode(""), pi.versionName);
        } catch (Exception ignored) {

        }

        // DisplayMetrics sizes are the starting values, and the catch block below falls back to
        // them.
        DisplayMetrics dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            // From API level 17 on, getRealSize replaces the metrics with the full physical size
            // of the display.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Rotation is passed to StatisticsDataAUtils together with the size. If anything above
            // throws, the catch stores the raw width and height instead. Those may already be the
            // real size when the exception came after getRealSize.
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            map.put(StringDecoder.decode(""), screenWidth);
            map.put(StringDecoder.decode(""), screenHeight);
            map.put(StringDecoder.decode(""), screenWidth);
            map.put(StringDecoder.decode(""), screenHeight);
        }

        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The Android ID entries are only added when the lookup returns a non-empty value;
        // otherwise both keys are absent.
        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(""), androidId);
            map.put(StringDecoder.decode(""), androidId);
        }

        map.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());
        map.put(StringDecoder.decode(""), 669);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // The map is read-only because the singleton shares it; buildPayload copies it into a new
        // JSONObject for each event instead of writing into it.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Builds a new JSONObject for each event. Entries already in obj are the common parameters,
     * channel, city and a timestamp. Then details is merged through StatisticsDataAUtils. The
     * three entries written after the merge come last.
     */
    private JSONObject buildPayload(String event, JSONObject details) throws JSONException {
        // JSONObject(Map) copies the entries, so puts below never touch commonParams.
        JSONObject obj = new JSONObject(commonParams);
        String channel = ChannelUtils.getChannel(SceneAdSdk.getApplication());

        obj.put(StringDecoder.decode(""), channel);
        ISdkConfigService sdk = ModuleService.getService(ISdkConfigService.class);
        obj.put(StringDecoder.decode(""), sdk.getCity());

        // Timestamp.toString gives the current local time in the JDBC escape format, for example
        // with nanosecond digits after the seconds.
        obj.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        StatisticsDataAUtils.mergeJSONObject(details, obj);
        // channel is dereferenced here, so getChannel must return a non-null value or the call
        // throws.
        obj.put(StringDecoder.decode(""), channel.equals(StringDecoder.decode("")));
        obj.put(StringDecoder.decode(""), channel);
        obj.put(StringDecoder.decode(""), true);

        // Debug-only logging. Events whose code starts with the decoded prefix log only their own
        // fields; all others log the full merged payload, keyed by the event code.
        if(SceneAdSdk.isDebug()) {
            JSONObject pull = new JSONObject();
            if (event.startsWith(StringDecoder.decode(""))) {
                pull.put(event, details);
            } else {
                pull.put(event, obj);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(pull.toString()));
        }
        return obj;
    }

    /**
     * Sends the event through StatsUploader. The two event codes checked below also go to the
     * third-party statistics client with the same payload. A JSONException while building drops
     * the event without any log.
     */
    public void upload(String eventCode, JSONObject context) {
        try {
            JSONObject payload = this.buildPayload(eventCode, context);
            new StatsUploader(SceneAdSdk.getApplication()).upload(eventCode, payload);
            if (eventCode.equals(StringDecoder.decode("")) || eventCode.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventCode, payload);
            }
        } catch (JSONException ignored) {

        }
    }

    /**
     * Same path as upload but never forwards to the third-party client; sendStatistics and the JS
     * event reporters use it.
     */
    public void save(String eventCode, JSONObject context) {
        try {
            JSONObject payload = this.buildPayload(eventCode, context);
            new StatsUploader(SceneAdSdk.getApplication()).upload(eventCode, payload);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Reports an impression together with a result code and message. The event key depends on the
     * code: 200 selects the first key, any other value such as 404 selects the second.
     */
    public static void reportAdImpression(StatisticsAdBean entity, final int code, String message) {
        if (entity == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // putAdDetails catches its own JSONException, so only the puts in this method can
            // reach the catch below.
            putAdDetails(entity, obj);
            obj.put(StringDecoder.decode(""), code);
            obj.put(StringDecoder.decode(""), message);
            obj.put(StringDecoder.decode(""), entity.getImpressionType());
            obj.put(StringDecoder.decode(""), entity.getImpressionOrder());

            obj.put(StringDecoder.decode(""), entity.getStartRequestTime());
            obj.put(StringDecoder.decode(""), entity.getFinishRequestTime());
            if (entity.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), entity.getAdpoolAdposId());
            }

            obj.put(StringDecoder.decode(""), entity.getAdImpressionTake());
            // -1 marks a missing cache eCPM; only real values are written.
            if (entity.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), entity.getAdPoolCachePlacementEcpm());
            }

            obj.put(StringDecoder.decode(""), entity.getTodayImpTimes());
            obj.put(StringDecoder.decode(""), entity.getTotalImpTimes());
            if (code == 200) {
                getInstance().upload(StringDecoder.decode(""), obj);
            } else {
                getInstance().upload(StringDecoder.decode(""), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告相关字段公共部分
     */
    private static void putAdDetails(StatisticsAdBean model, JSONObject obj) {
        // Base position fields go in first, then the ad-source fields below. putBaseFields has its
        // own try, so a failure there does not stop these puts.
        putBaseFields(model, obj);
        try {
            obj.put(StringDecoder.decode(""), model.getSourceId());
            obj.put(StringDecoder.decode(""), model.getPlacementId());
            obj.put(StringDecoder.decode(""), model.getMediation());
            obj.put(StringDecoder.decode(""), model.getMediationId());
            obj.put(StringDecoder.decode(""), model.getStgId());
            obj.put(StringDecoder.decode(""), model.getStgName());
            obj.put(StringDecoder.decode(""), model.getCrowdId());
            obj.put(StringDecoder.decode(""), model.getAdModule());
            obj.put(StringDecoder.decode(""), model.getAdModuleName());
            obj.put(StringDecoder.decode(""), model.getStgType());
            // -1 means no value; the wait field is then left out, unlike reportAdCache, which
            // writes it as is.
            long bestWaiting = model.getStratifyBestWaiting();
            if (bestWaiting != -1) {
                obj.put(StringDecoder.decode(""), bestWaiting);
            }
            // Text fields such as advertiser IDs, app name, title and image are written only when
            // non-empty, so empty values never appear as keys.
            if (!TextUtils.isEmpty(model.getAderIds())) {
                obj.put(StringDecoder.decode(""), model.getAderIds());
            }

            if (!TextUtils.isEmpty(model.getAdAppName())) {
                obj.put(StringDecoder.decode(""), model.getAdAppName());
            }
            if (!TextUtils.isEmpty(model.getAdAppPackageName())) {
                obj.put(StringDecoder.decode(""), model.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(model.getAdAppDeveloperName())) {
                obj.put(StringDecoder.decode(""), model.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(model.getAdReflectionAbnormalClassName())) {
                obj.put(StringDecoder.decode(""), model.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(model.getAdvertiser())) {
                obj.put(StringDecoder.decode(""), model.getAdvertiser());
            }
            if (!TextUtils.isEmpty(model.getAdTitle())) {
                obj.put(StringDecoder.decode(""), model.getAdTitle());
            }
            if (!TextUtils.isEmpty(model.getAdDesc())) {
                obj.put(StringDecoder.decode(""), model.getAdDesc());
            }
            if (!TextUtils.isEmpty(model.getAdIcon())) {
                obj.put(StringDecoder.decode(""), model.getAdIcon());
            }
            if (!TextUtils.isEmpty(model.getAdImage())) {
                obj.put(StringDecoder.decode(""), model.getAdImage());
            }
            // Only the promotion eCPM is checked for null; the eCPM, type and style values after
            // it are always written.
            if (model.getPromotionPrdEcpm() != null) {
                obj.put(StringDecoder.decode(""), model.getPromotionPrdEcpm());
            }
            obj.put(StringDecoder.decode(""), model.getAdEcpm());
            obj.put(StringDecoder.decode(""), model.getAdEcpmReveal());
            obj.put(StringDecoder.decode(""), model.getAdType());
            String adStyleName = model.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(StringDecoder.decode(""), adStyleName);
            }
            obj.put(StringDecoder.decode(""), model.getAdStyle());

            obj.put(StringDecoder.decode(""), model.getAdMode());
            obj.put(StringDecoder.decode(""), model.getPriority());
            obj.put(StringDecoder.decode(""), model.getWeight());

            obj.put(StringDecoder.decode(""), model.getSessionId());

            // The version code is added together with the name and only when the name is
            // non-empty, so both appear or neither does.
            if (!TextUtils.isEmpty(model.getAdSdkVersionName())) {
                obj.put(StringDecoder.decode(""), model.getAdSdkVersionCode());
                obj.put(StringDecoder.decode(""), model.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the position fields shared by every ad report, plus project ID, group-package
     * support, load mode and, when a user service exists, the user's IP and city.
     */
    private static void putBaseFields(StatisticsAdBean entity, JSONObject obj) {
        try {
            obj.put(StringDecoder.decode(""), entity.getPositionId());

            obj.put(StringDecoder.decode(""), entity.getAdPosId());
            obj.put(StringDecoder.decode(""), entity.getAdPosDbId());
            String vAdPosId = entity.getvAdPosId();
            // When no virtual position ID exists, the regular ID and name fill those two keys. For
            // example, an empty vAdPosId with adPosId "p1" writes "p1". A non-empty vAdPosId
            // writes the virtual values instead.
            if (TextUtils.isEmpty(vAdPosId)) {
                obj.put(StringDecoder.decode(""), entity.getAdPosId());
                obj.put(StringDecoder.decode(""), entity.getAdPosName());
            } else {
                obj.put(StringDecoder.decode(""), vAdPosId);
                obj.put(StringDecoder.decode(""), entity.getvAdPosName());
            }
            obj.put(StringDecoder.decode(""), entity.getAdPosName());
            obj.put(StringDecoder.decode(""), entity.getAdPositionType());
            obj.put(StringDecoder.decode(""), entity.getAdPositionTypeName());
            obj.put(StringDecoder.decode(""), entity.getShowLimit());
            obj.put(StringDecoder.decode(""), entity.getEcpmLimit());

            obj.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            obj.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
            obj.put(StringDecoder.decode(""), entity.getLoadMode());
            // The request ID is written only when non-empty.
            if (!TextUtils.isEmpty(entity.getCsjRequestId())) {
                obj.put(StringDecoder.decode(""), entity.getCsjRequestId());
            }
            // 用户当前IP与城市
            IUserService userService = ModuleService.getService(IUserService.class);
            // Both the service and its user info may be absent; IP and city are then left out
            // without error.
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    obj.put(StringDecoder.decode(""), currentIp);
                    obj.put(StringDecoder.decode(""), currentCity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the common ad details under its event key; reportAdLoaded, reportAdBasic,
     * reportAdCacheHit and reportAdClick have the same shape and differ only in the key.
     */
    public static void reportAdPreload(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        putAdDetails(bean, obj);

        getInstance().upload(StringDecoder.decode(""), obj);
    }

    public static void reportAdLoaded(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        putAdDetails(bean, obj);

        getInstance().upload(StringDecoder.decode(""), obj);
    }

    public static void reportAdBasic(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        putAdDetails(bean, obj);

        getInstance().upload(StringDecoder.decode(""), obj);
    }

    public static void reportAdCacheHit(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        putAdDetails(bean, obj);

        getInstance().upload(StringDecoder.decode(""), obj);
    }

    /**
     * Adds request count, request type, start and finish times, the pool position when non-null,
     * and the bean's getAdClickTake value to the common ad details.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdDetails(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());

            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), bean.getAdClickTake());
            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 源回调关闭时
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        // A null bean is ignored. Otherwise the request fields plus the close duration are sent.
        if (bean == null) {
            return;
        }
        JSONObject json = new JSONObject();


        try {
            StatisticsReporter.putAdDetails(bean, json);
            json.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), bean.getUnitRequestType());
            json.put(StringDecoder.decode(""), bean.getStartRequestTime());
            json.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), bean.getAdCloseTake());
            getInstance().upload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 源回调激励时
     */
    public static void reportAdRewardTake(StatisticsAdBean bean) {
        // Sends the common ad details plus request fields and the reward duration reported by the
        // bean.
        if (bean == null) {
            return;
        }
        JSONObject json = new JSONObject();

        try {
            StatisticsReporter.putAdDetails(bean, json);
            json.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), bean.getUnitRequestType());
            json.put(StringDecoder.decode(""), bean.getStartRequestTime());
            json.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), bean.getAdRewardTake());
            getInstance().upload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 源回调关闭时
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) {
        // Same payload as reportAdRewardTake, but carrying the reward-close duration.
        if (bean == null) {
            return;
        }
        JSONObject json = new JSONObject();

        try {
            StatisticsReporter.putAdDetails(bean, json);
            json.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), bean.getUnitRequestType());
            json.put(StringDecoder.decode(""), bean.getStartRequestTime());
            json.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), bean.getAdRewardCloseTake());
            getInstance().upload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click events carry only the common ad details and no timing fields.
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        StatisticsReporter.putAdDetails(bean, json);
        getInstance().upload(StringDecoder.decode(""), json);
    }

    /**
     * 源请求结果
     */
    public static void reportAdRequestResult(StatisticsAdBean bean, final int code) {
        // Sends request timing and the duration measured by the bean, along with the caller's
        // result code.
        if (bean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            StatisticsReporter.putAdDetails(bean, json);
            json.put(StringDecoder.decode(""), bean.getStartRequestTime());
            json.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), bean.getAdRequestTake());
            json.put(StringDecoder.decode(""), code);
            getInstance().upload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a source-request result only after two checks. Beans with isSourceRequestUpload false
     * are dropped. When the strategy type equals the decoded value, a code and message not
     * accepted by matchesCodeMessage are also dropped. Dropped events are only logged in debug
     * builds.
     */
    public static void reportSourceRequest(StatisticsAdBean entity, final int code, String message) {
        if (entity == null) {
            return;
        }

        // The debug log builds the same fields the real upload would, keyed under a decoded label,
        // so dropped events can be compared with sent ones.
        if (!entity.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                JSONObject pull = new JSONObject();
                try {
                    JSONObject push = new JSONObject();
                    StatisticsReporter.putAdDetails(entity, push);
                    push.put(StringDecoder.decode(""), code);
                    push.put(StringDecoder.decode(""), message);
                    push.put(StringDecoder.decode(""), entity.getStartRequestTime());
                    push.put(StringDecoder.decode(""), entity.getFinishRequestTime());
                    push.put(StringDecoder.decode(""), entity.getAdRequestTake());
                    pull.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    pull.put(StringDecoder.decode(""), push);
                    LogUtils.logd(logTag, JsonUtils.formatJson(pull.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // getStgType is dereferenced, so it must be non-null once the upload flag is set. Other
        // strategy types skip the code check and always upload.
        if (entity.getStgType().equals(StringDecoder.decode(""))) {
            // For example, code 200 passes with any message. A code absent from the table, such as
            // 9999, is dropped for this strategy type.
            if (!matchesCodeMessage(code, message)) {
                if (SceneAdSdk.isDebug()) {
                    JSONObject pull = new JSONObject();
                    try {
                        JSONObject push = new JSONObject();
                        StatisticsReporter.putAdDetails(entity, push);
                        push.put(StringDecoder.decode(""), code);
                        push.put(StringDecoder.decode(""), message);
                        push.put(StringDecoder.decode(""), entity.getStartRequestTime());
                        push.put(StringDecoder.decode(""), entity.getFinishRequestTime());
                        push.put(StringDecoder.decode(""), entity.getAdRequestTake());
                        pull.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        pull.put(StringDecoder.decode(""), push);
                        LogUtils.logd(logTag, JsonUtils.formatJson(pull.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }


        // Only events that passed both checks reach this point.
        JSONObject obj = new JSONObject();
        try {
            StatisticsReporter.putAdDetails(entity, obj);
            obj.put(StringDecoder.decode(""), code);
            obj.put(StringDecoder.decode(""), message);
            obj.put(StringDecoder.decode(""), entity.getStartRequestTime());
            obj.put(StringDecoder.decode(""), entity.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), entity.getAdRequestTake());
            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断状态码及信息是否命中特殊码表
     */
    private static boolean matchesCodeMessage(int code, String message) {
        // A code not in the table never matches. An empty table value matches any message. A value
        // without the separator must equal the message exactly. Otherwise the message must equal
        // one of the split parts.
        boolean result = false;
        String messageValue = null;
        if (!specialCodeMessages.containsKey(code)) {
            return false;
        }
        messageValue = specialCodeMessages.get(code);
        if (TextUtils.isEmpty(messageValue)) {
            return true;
        }
        if (messageValue == null) {
            return result;
        }
        if (!messageValue.contains(StringDecoder.decode(""))) {
            return messageValue.equals(message);
        }
        // String.split treats its argument as a regular expression, so a separator with regex
        // meaning would split differently.
        String[] messages = messageValue.split(StringDecoder.decode(""));
        for (String m : messages) {
            if (m.equals(message)) {
                return true;
            }
        }
        return result;
    }

    /**
     * The impression report without a code or message. It uses the winning pool cache eCPM, while
     * the coded overload uses the pool cache eCPM.
     */
    public static void reportAdImpression(final StatisticsAdBean entity) {
        if (entity == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            StatisticsReporter.putAdDetails(entity, obj);
            obj.put(StringDecoder.decode(""), entity.getImpressionType());
            obj.put(StringDecoder.decode(""), entity.getImpressionOrder());
            obj.put(StringDecoder.decode(""), entity.getStartRequestTime());

            obj.put(StringDecoder.decode(""), entity.getFinishRequestTime());
            if (entity.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), entity.getAdpoolAdposId());
            }

            obj.put(StringDecoder.decode(""), entity.getAdImpressionTake());
            // -1 again means no value, so the key is left out.
            if (entity.getWinAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), entity.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * There is no null check. A null entity throws inside putBaseFields before that method's try,
     * and the exception reaches the caller. Only base fields are shared; the source and strategy
     * fields are written here by hand.
     */
    public static void reportAdCache(StatisticsAdBean entity, long currentTake) {
        JSONObject obj = new JSONObject();
        try {
            StatisticsReporter.putBaseFields(entity, obj);

            obj.put(StringDecoder.decode(""), entity.getSourceId());
            obj.put(StringDecoder.decode(""), entity.getPlacementId());
            obj.put(StringDecoder.decode(""), entity.getStgId());
            obj.put(StringDecoder.decode(""), entity.getStgName());
            obj.put(StringDecoder.decode(""), entity.getCrowdId());
            obj.put(StringDecoder.decode(""), entity.getAdModule());
            obj.put(StringDecoder.decode(""), entity.getAdModuleName());
            obj.put(StringDecoder.decode(""), entity.getStgType());
            obj.put(StringDecoder.decode(""), entity.getAdEcpm());
            obj.put(StringDecoder.decode(""), entity.getAdEcpmReveal());
            obj.put(StringDecoder.decode(""), entity.getFillCount());
            obj.put(StringDecoder.decode(""), entity.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), entity.getUnitRequestType());
            obj.put(StringDecoder.decode(""), entity.getPriority());
            obj.put(StringDecoder.decode(""), entity.getWeight());

            // Written even when it is -1, unlike in putAdDetails.
            obj.put(StringDecoder.decode(""), entity.getStratifyBestWaiting());
            obj.put(StringDecoder.decode(""), entity.getStartRequestTime());
            obj.put(StringDecoder.decode(""), entity.getFinishRequestTime());

            // currentTake comes from the caller rather than the bean.
            obj.put(StringDecoder.decode(""), currentTake);


            obj.put(StringDecoder.decode(""), entity.getSessionId());
            obj.put(StringDecoder.decode(""), entity.getCachePlacementId());
            obj.put(StringDecoder.decode(""), entity.getCacheSourceId());
            // The cache and current eCPM use -1 as a marker and are written only when set; the IDs
            // and priorities around them are always written.
            if (entity.getCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), entity.getCachePlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), entity.getCachePlacementPriority());
            obj.put(StringDecoder.decode(""), entity.getCurrentPlacementId());
            obj.put(StringDecoder.decode(""), entity.getCurrentSourceId());

            if (entity.getCurrentPlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), entity.getCurrentPlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), entity.getCurrentPlacementPriority());
            // The cache duration is written only when positive, so 0 and negative values are left
            // out.
            if (entity.getCacheTake() > 0) {
                obj.put(StringDecoder.decode(""), entity.getCacheTake());
            }

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 策略配置代码上报
     */
    public static void reportConfigResult(StatisticsAdBean bean) {
        // bean must be non-null. The upload sits outside the try, so a failed put still sends
        // whatever fields were added before it.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), bean.getStartRequestTime());
            json.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), bean.getAdRequestTake());
            json.put(StringDecoder.decode(""), bean.getConfigResultCode());
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            json.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(StringDecoder.decode(""), json);
    }

    /**
     * 策略配置代码上报
     */
    public static void reportStrategyConfig(StatisticsAdBean bean) {
        // Base position fields plus strategy identity and the config result. As in
        // reportConfigResult, the upload runs even after a failed put.
        JSONObject obj = new JSONObject();
        try {
            StatisticsReporter.putBaseFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getStgType());
            obj.put(StringDecoder.decode(""), bean.getStgId());
            obj.put(StringDecoder.decode(""), bean.getStgName());
            obj.put(StringDecoder.decode(""), bean.getCrowdId());
            obj.put(StringDecoder.decode(""), bean.getAdModule());
            obj.put(StringDecoder.decode(""), bean.getAdModuleName());

            obj.put(StringDecoder.decode(""), bean.getConfigResultCode());
            obj.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());

            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), bean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(StringDecoder.decode(""), obj);
    }

    /**
     * A small event linking position and session, plus project ID and group-package support. bean
     * must be non-null.
     */
    public static void reportAdSession(StatisticsAdBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), bean.getAdPosId());
            json.put(StringDecoder.decode(""), bean.getSessionId());
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            json.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().upload(StringDecoder.decode(""), json);
    }

    /**
     * Serializes the response with fastjson, keeping the fields JsonFieldFilter allows for its
     * class. The text is then parsed back into an org.json object, because upload takes that type.
     * req must be non-null.
     */
    public static void reportObject(BaseResponse req) {
        String data = JSON.toJSONString(req, new JsonFieldFilter(req.getClass()));
        try {
            JSONObject json = new JSONObject(data);
            getInstance().upload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to SceneUtil; nothing here caches or records the new ID.
     */
    public static String createSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Goes through save, so arbitrary events never reach the third-party statistics client.
     */
    public static void sendStatistics(String event, JSONObject data) {
        getInstance().save(event, data);
    }

    /**
     * Writes code, title, summary and elapsed time from the record, then saves even if a put
     * failed.
     */
    public static void reportJsEvent(TimedRecord data) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), data.getCode());
            json.put(StringDecoder.decode(""), data.getTitle());
            json.put(StringDecoder.decode(""), data.getSummary());
            json.put(StringDecoder.decode(""), data.getElapsedMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().save(StringDecoder.decode(""), json);
    }

    /**
     * Saves count instead of elapsed time. The start time is reset to uptime after the fields are
     * read, so this report keeps the record's earlier values.
     */
    public static void reportJsEventWithUptime(TimedRecord data) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), data.getCode());
            json.put(StringDecoder.decode(""), data.getTitle());
            json.put(StringDecoder.decode(""), data.getCount());
            json.put(StringDecoder.decode(""), data.getSummary());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.setStartTime(SystemClock.uptimeMillis());
        getInstance().save(StringDecoder.decode(""), json);
    }

    /**
     * Holder idiom: INSTANCE is created when get() first triggers class initialization, which the
     * JVM runs once across threads.
     */
    public static class InstanceHolder {
        private static final StatisticsReporter INSTANCE = new StatisticsReporter();

        public static StatisticsReporter get() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }

    }

    /**
     * Device parameters are computed here once. Later changes, such as a rotation that alters the
     * reported screen size, do not appear in payloads.
     */
    private StatisticsReporter() {
        commonParams = buildCommonParams();
    }

}
