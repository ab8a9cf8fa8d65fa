/*
 * Lazily created singleton that tracks device activation and attribution state: the channel, the
 * network-side nature flag, an optional custom override, and privacy, permission and started
 * flags. It runs two flows. fetchDeviceActivate is a once-a-day activation, gated on privacy
 * agreement, permission and SDK start, that answers a single ActivateCallback. requestAttribution
 * is a prejudge query that queues PrejudgeResultCallbacks until privacy and start allow
 * requestPrejudge or requestDeviceActivate. postTriggerType and onPrivacyResult flip the gate
 * flags and resume whichever flow is waiting. Results go through saveActivateInfo into memory,
 * SdkParams and SharedPreferences; non-nature outcomes then refresh ad config, enable the lock
 * screen and initialise ad sources.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettings {
    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed object, which
     * double-checked locking needs.
     */
    private static volatile UserSettings sInstance;

    /**
     * The fast path skips the lock once built; the recheck inside the lock ensures only one
     * constructor run, which reads SceneAdSdk.getApplication() and preferences.
     */
    public static UserSettings getInstance() {
        if (UserSettings.sInstance != null) {
            return UserSettings.sInstance;
        }
        synchronized (UserSettings.class) {
            if (UserSettings.sInstance == null) {
                UserSettings.sInstance = new UserSettings();
            }
            return UserSettings.sInstance;
        }
    }

    /**
     * Single slot for the requestActivateAttribution caller; a later call replaces it. It is
     * cleared after delivery in handleActivateSuccess, in the final error path of
     * fetchDeviceActivate, or on privacy refusal.
     */
    private ActivateCallback pendingCallback;

    /**
     * Set only by markRequestStart after a successful fetchDeviceActivate; it blocks repeat
     * fetches on the same day and makes requestActivateAttribution answer from deviceActivateBean.
     */
    private boolean hasPendingRequest;

    /** 是否已确认不可用（用户未同意隐私政策）*/
    private boolean isUnavailable;

    /** 预判阶段激活请求是否正在进行中（防止重复请求） */
    private boolean isActivateRequesting;

    /** 上次激活成功的时间（ms），用于跨天判断 */
    private long lastRequestTime;

    /** 激活请求失败重试次数（最多重试 1 次） */
    private int activateRetryCount = 0;

    /** 预判请求失败重试次数（最多重试 1 次） */
    private int prejudgeRetryCount = 0;

    /** 预判结果回调等待队列 */
    private List<PrejudgeResultCallback> pendingCallbacks;

    /** 预判请求是否正在进行中（防止重复请求） */
    private boolean isPrejudgeRequesting;

    /**
     * Assigned only by fetchDeviceActivate's response, not by the DeviceActivateListener path; it
     * is non-null whenever hasPendingRequest is true, because both are set on that same success.
     */
    private DeviceActivateBean deviceActivateBean;

    /**
     * Never reset, so only the first fetchDeviceActivate failure in the instance's lifetime gets a
     * retry.
     */
    private int requestRetryCount = 0;

    private SharePrefenceUtils prefs;

    private String activityChannel;

    private boolean isNatureChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    /**
     * 广告逻辑侧的自然量覆盖值：
     * - true：走自然量流程
     * - false：走非自然量流程
     * 为 null 时由 isNatureChannel（网络侧裁决）决定。
     */
    public Boolean logicNatureOverride;

    /**
     * 综合自然量判断：有自定义归因则用自定义结果，否则用网络侧原始值 isNatureChannel。
     */
    public boolean isNatureResolved() {
        // Example: an override of false with isNatureChannel true resolves to false, so the
        // non-nature ad flow runs.
        if (logicNatureOverride != null) {
            return logicNatureOverride;
        }
        return isNatureChannel;
    }

    /**
     * Keeps loadCache to a single preferences read; later calls only re-push the channel into
     * SdkParams.
     */
    private boolean isCacheLoaded = false;

    /**
     * 隐私政策同意状态（内存缓存）
     */
    private boolean isPrivacyAgreed = false;

    /**
     * 权限是否已授予
     */
    private boolean hasPermission = false;

    /**
     * SDK是否完成初始化
     */
    private boolean isStarted = false;

    /** 激活接口成功：保存归因信息，通知等待方并刷新配置 */
    private void handleActivateSuccess(DeviceActivateBean bean, Boolean customNatureValue) {
        // Stamps the activation time so fetchDeviceActivate skips the rest of the day.
        UserSettings.getInstance().markRequestStart();
        AccountCancelManager.getInstance().onActivateResult(bean);

        // Persistence flag true: this path writes to preferences for nature and non-nature results
        // alike, unlike the prejudge handlers.
        saveActivateInfo(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, customNatureValue);
        markActivated();

        // 把时间回调给iUserService，主要是用作二次归因
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        // Delivered once, then cleared so no later path answers the same caller twice.
        if (pendingCallback != null) {
            pendingCallback.onResult(bean);
            pendingCallback = null;
        }

        // Cleared only here, not when the response arrives, so while a custom controller is
        // deciding, no new fetch can start.
        isDeviceRequesting = false;

        // 激活完成后刷新配置（如果是非自然量，就刷新广告配置）
        if (customNatureValue != null) {
            // 自定义归因：以逻辑侧结果为准
            if (!customNatureValue) {
                // Example: custom verdict false refreshes ad config even if the network said
                // nature; custom true skips it even if the network said non-nature.
                SceneAdSdk.refreshOutAdConfig();
            }
        } else {
            // 网络侧：以系统归因结果为准
            if (bean != null && !bean.isNatureChannel) {
                SceneAdSdk.refreshOutAdConfig();
            }
        }

        AdSdkController.getInstance().notifyAuditResult(bean.status);

        //  非自然量时在主进程开启锁屏
        notifyMainProcess();
        //  初始化广告
        updateAdParams();
    }

    private void updateAdParams() {
        // Reads logicNatureOverride just written by saveActivateInfo, so this has to run after the
        // save.
        if (isNatureResolved()) return;
        //  初始化广告
            if (SceneAdSdk.getParams() != null) {
                // 创建广告配置类
                AdSourceManager.getInstance(SceneAdSdk.getParams()).initAdSources();
            }
    }

    /**
     * 非自然量且处于主进程时开启锁屏
     */
    private void notifyMainProcess() {
        if (isNatureResolved()) return;
        // Lock screen is enabled only from the main process; other processes return here.
        if (!SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) return;

        AdSdkController.getInstance().enableLockScreen();
    }

    /**
     * 预判阶段成功 — 保存归因信息，通知等待的预判回调
     *
     */
    private void handlePrejudgeSuccess(PrejudgeNatureBean bean, Boolean customNatureValue) {
        // Persisted only when the network says non-nature; a nature result lives in memory only,
        // so after restart loadCache falls back to its defaults.
        saveActivateInfo(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, customNatureValue);
        // Callbacks run before isPrejudgeRequesting is reset, so a requestPrejudge triggered from
        // inside a callback returns at its guard.
        dispatchPrejudgeCallbacks(bean);
        isPrejudgeRequesting = false;
    }

    /**
     * 预判阶段激活接口成功后的回调
     * - 更新内存字段
     * - 非自然量时持久化到 SharePreference
     * - 通知等待的预判回调
     */
    private void handleActivateCallback(DeviceActivateBean bean, Boolean customNatureValue) {
        // Unlike handleActivateSuccess, this path neither stamps markRequestStart nor updates
        // deviceActivateBean, so fetchDeviceActivate can still run the same day.
        AccountCancelManager.getInstance().onActivateResult(bean);

        // Sets the persistent flag read by isMarkedActivated.
        markActivated();
        saveActivateInfo(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, customNatureValue);

        // 把时间回调给iUserService，主要是用作二次归因
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        // 通知预判结果就绪
        dispatchPrejudgeCallbacks(bean);
        // DeviceActivateBean is handed to dispatchPrejudgeCallbacks as a PrejudgeNatureBean; the
        // in-flight flag is reset only after every waiting callback has run.
        isActivateRequesting = false;
    }

    /**
     * 加入预判结果回调等待队列
     */
    private void addPendingCallback(PrejudgeResultCallback callback) {
        // Null callbacks are dropped; the list normally already exists from the constructor.
        if (callback == null) return;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    private UserSettings() {
        // Permission is checked once here; if it is granted later, trigger types 1 and 2 record
        // it.
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            this.hasPermission = true;
        }
        prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        // Copy-on-write so dispatchPrejudgeCallbacks can iterate while a callback enqueues another
        // without a ConcurrentModificationException.
        this.pendingCallbacks = new CopyOnWriteArrayList<>();
        // Must follow the prefs assignment, since loadCache reads from it.
        loadCache();
    }

    /**
     * Package-private bridges that let the listener classes reach the private handlers.
     */
    void invokeReportActivate(String url, String activityChannel, boolean isNatureChannel, int attributionType, boolean isSuccess) {
        reportActivateEvent(url, activityChannel, isNatureChannel, attributionType, isSuccess);
    }

    void invokeActivateResult(DeviceActivateBean bean, Boolean customNatureValue) {
        handleActivateCallback(bean, customNatureValue);
    }

    void invokePrejudgeSuccess(PrejudgeNatureBean bean, Boolean customNatureValue) {
        handlePrejudgeSuccess(bean, customNatureValue);
    }

    /**
     * 上报请求失败事件
     */
    private void reportEvent(String url, String message) {
        // A JSONException is only printed; the event is still sent with whatever fields were added
        // before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), url);
            // A null error message is replaced by a decoded default, so the field is always
            // present.
            if (message == null) {
                message = StringDecoder.decode("");
            }
            obj.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + obj.toString() );
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), obj);
    }

    /**
     * Builds a six-field event from the attribution result and sends it through StatisticsManager.
     */
    private void reportActivateEvent(String url, String activityChannel, boolean isNatureChannel, int attributionType, boolean isSuccess) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), url);
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), activityChannel);
            obj.put(StringDecoder.decode(""), isNatureChannel);
            obj.put(StringDecoder.decode(""), attributionType);
            obj.put(StringDecoder.decode(""), isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + obj.toString() );
        StatisticsManager statisticsManager = StatisticsManager.getIns(SceneAdSdk.getApplication());
        statisticsManager.doStatistics(StringDecoder.decode(""), obj);

    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////  内部方法 /////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * 更新内存字段并同步到 SdkParams，需要时持久化归因信息
     */
    private void saveActivateInfo(String activityChannel, boolean isNatureChannel,
                                  int attributionType, boolean isAttributionSuccess,
                                  boolean isJudgePreJudge, Boolean customNatureValue) {
        // Memory is overwritten on every call, including resetting the override to null when no
        // custom controller answered.
        this.activityChannel = activityChannel;
        this.isNatureChannel = isNatureChannel;
        this.attributionType = attributionType;
        this.isAttributionSuccess = isAttributionSuccess;
        this.logicNatureOverride = customNatureValue;

        // An empty channel leaves the channel already set in SdkParams untouched.
        if (!TextUtils.isEmpty(activityChannel)
                && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
        // With a null override, the stored override key is left as it was, and loadCache restores
        // it on the next construction.
        if (isJudgePreJudge) {
            if (!TextUtils.isEmpty(activityChannel)) {
                prefs.putString(StringDecoder.decode(""), activityChannel);
            }
            prefs.putBoolean(StringDecoder.decode(""), isNatureChannel);
            prefs.putInt(StringDecoder.decode(""), attributionType);
            prefs.putBoolean(StringDecoder.decode(""), isAttributionSuccess);
            if (customNatureValue != null) {
                prefs.putBoolean(StringDecoder.decode(""), customNatureValue);
            }
        }
    }

    /**
     * 从 SharePreference 加载缓存（仅首次调用时读取 SP）
     */
    public void loadCache() {
        // A missing nature key defaults to true, so a fresh install counts as nature until a
        // result arrives.
        if (!isCacheLoaded) {
            String cachedChannel = prefs.getString(StringDecoder.decode(""));
            boolean cachedIsNature = prefs.getBoolean(StringDecoder.decode(""), true);
            this.activityChannel = cachedChannel;
            this.isNatureChannel = cachedIsNature;
            this.attributionType = prefs.getInt(StringDecoder.decode(""));
            this.isAttributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // 加载自定义自然量覆盖值（有缓存时才读取）
            if (prefs.contains(StringDecoder.decode(""))) {
                this.logicNatureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            isCacheLoaded = true;
        }
        // 从 activityChannel 加载 channel 到 SdkParams
        if (!TextUtils.isEmpty(activityChannel)
                && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
    }

    /** 标记已激活并记录时间，同一天内不再重复请求激活接口 */
    public void markRequestStart() {
        // Together with isSameDay in fetchDeviceActivate, this limits activation to one success
        // per calendar date.
        this.hasPendingRequest = true;
        this.lastRequestTime = System.currentTimeMillis();
    }

    private boolean isSameDay(long time1, long time2) {
        // Two times count as the same when their formatted strings match, so the granularity is
        // set by the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String date1 = sdf.format(time1);
        String date2 = sdf.format(time2);
        return date1.equals(date2);
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////  核心逻辑 ///////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * 在主线程处理触发事件 ———————— 1、2：权限已授予；
     *                              3、4：SDK 已启动
     */
    public void postTriggerType(int type) {
        // Posted to the UI thread so the gate flags and the requests they start are changed from
        // one thread.
        ThreadUtils.runInUIThread(()-> {
            handleTriggerType(type);
        });
    }

    private void handleTriggerType(int type) {
        switch (type) {
            case 1:
            case 2:
                // Acts only on the first grant; if the constructor already saw the permission,
                // this trigger starts no fetch.
                if (!hasPermission) {
                    hasPermission = true;
                    fetchDeviceActivate();
                }
                break;
            case 3:
            case 4:
                // Runs once. A queued prejudge is resumed through the prejudge endpoint if
                // PrivacyConfig reports agreement, else through the activate endpoint if
                // onPrivacyResult recorded agreement.
                if (!isStarted) {
                    isStarted = true;

                    // 队列中有等待预判结果的，处理这个任务
                    if (isPrejudgePending) {
                        if (PrivacyConfig.getInstance().isAgreed()) {
                            requestPrejudge();
                        } else if (isPrivacyAgreed) {
                            requestDeviceActivate();
                        }
                    }
                    // Called regardless of the pending prejudge; fetchDeviceActivate applies its
                    // own gates.
                    fetchDeviceActivate();
                }
                break;
        }
    }

    /**
     * 请求设备激活接口，当天已激活过则不再请求
     */
    public void fetchDeviceActivate(){
        // When inner attribution is disabled, nothing is requested and pendingCallback is left
        // waiting; null params do not block.
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode(""));
            return;
        }
        // Only one activation request is in flight at a time.
        if (isDeviceRequesting) {
            return;
        }
        // Example: a success at 23:00 followed by a call at 08:00 the next day formats to
        // different dates, so the flag is cleared and a new request goes out.
        if (hasPendingRequest) {
            if (isSameDay(System.currentTimeMillis(), lastRequestTime)) {
                return;
            }
            hasPendingRequest = false;
        }

        // 未同意隐私政策或者未获取权限或者未完成初始化，就不执行激活代码
        if (!isPrivacyAgreed || !hasPermission || !isStarted) {
            // Returns without answering pendingCallback; it waits until a trigger or privacy
            // consent calls this again with all three gates open.
            return;
        }

        // Set before sending; success clears it in handleActivateSuccess, failure clears it in
        // onErrorResponse.
        isDeviceRequesting = true;
        new UserAgentNetController(SceneAdSdk.getApplication().getApplicationContext()).requestWithUserAgent(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
                // The field is replaced as soon as the response parses, before any custom
                // controller has given its verdict.
                deviceActivateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                deviceActivateBean.code = 200;

                reportActivateEvent(StringDecoder.decode(""), deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel,
                        deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess);
                // 设置了自定义归因控制器时，由其给出逻辑侧自然量结果
                if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getCustomAttributionController() != null) {
                    SceneAdSdk.getParams().getCustomAttributionController().attribute(deviceActivateBean, new CustomAttributionController.AttributionResultListener() {
                        @Override
                        public void onResult(boolean isNatureChannel) {
                            deviceActivateBean.isLogicNature = isNatureChannel;
                            // 切回主线程处理结果
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the UI thread because the controller may answer
                                    // elsewhere; the other branch runs in the response thread.
                                    handleActivateSuccess(deviceActivateBean, isNatureChannel);
                                }
                            });
                        }
                    });
                } else {
                    handleActivateSuccess(deviceActivateBean, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportEvent(StringDecoder.decode(""), error.getMessage());
                isDeviceRequesting = false;
                // The retry re-enters every gate above; isDeviceRequesting was cleared just
                // before, so the in-flight check passes.
                if (requestRetryCount == 0) {
                    requestRetryCount++;
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    fetchDeviceActivate();
                    return;
                }
                // After the retry is used up, the waiting caller gets code 500; with no caller,
                // the failure is only logged and reported.
                if (pendingCallback != null) {
                    DeviceActivateBean bean = new DeviceActivateBean();
                    bean.code = 500;
                    pendingCallback.onResult(bean);
                    pendingCallback = null;
                }
            }
        });
    }


    /**
     * Answer order: a cached bean if activation already succeeded (even on a later date, until
     * fetchDeviceActivate clears the flag), -1 with no network, -2 after privacy refusal;
     * otherwise the callback is parked and the trigger posted.
     */
    public void requestActivateAttribution(int type, ActivateCallback callback) {
        if (hasPendingRequest) {
            callback.onResult(deviceActivateBean);
            return;
        }
        if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -1;
            callback.onResult(bean);
            return;
        }
        if (isUnavailable) {
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -2;
            callback.onResult(bean);
            return;
        }
        // Types other than 1 to 4 change no flag, so the callback then waits for a later fetch.
        this.pendingCallback = callback;
        this.postTriggerType(type);
    }

    /** 获取归因渠道 */
    public String getActivityChannel() {
        return activityChannel;
    }

    public DeviceActivateBean getActivateBean() {
        return deviceActivateBean;
    }

    /**
     * 是否完成激活
     * @return true：曾经请求过激活接口
     */
    public boolean isMarkedActivated() {
        // False until markActivated has run in either activation handler.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private void markActivated() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////  隐私政策回调 ////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * SceneAdSdk 设置隐私政策回调
     */
    public void onPrivacyResult(boolean isAgree) {
        // On agreement, a queued prejudge resumes through the activate endpoint only if the SDK
        // has started; the daily fetch is then attempted.
        if (isAgree) {
            this.isPrivacyAgreed = true;
            // 队列中有等待预判结果的，处理这个任务
            if (isPrejudgePending && isStarted) {
                requestDeviceActivate();
            }
            fetchDeviceActivate();
        } else {
            // Nothing in this class resets isUnavailable, so later requestActivateAttribution
            // calls answer -2 at once, and requestAttribution does the same when PrivacyConfig
            // also reports no agreement.
            isUnavailable = true;
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            dispatchPrejudgeCallbacks(bean);

            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(activateBean);
                pendingCallback = null;
            }
        }
    }

    /**
     * 分发预判回调结果并清空等待队列
     */
    private void dispatchPrejudgeCallbacks(PrejudgeNatureBean result) {
        // Clears the pending flag so triggers and privacy consent do not restart a request that
        // has been answered.
        isPrejudgePending = false;
        // A successful result judged non-nature by result.isNature() calls
        // PrivacyConfig.setAgreedState(false, true) before callbacks run.
        if (result.code == 200 && !result.isNature()) {
            PrivacyConfig.getInstance().setAgreedState(false, true);
        }
        if (pendingCallbacks != null) {
            for (PrejudgeResultCallback cb : pendingCallbacks) {
                cb.onResult(result);
            }
            // Cleared after iteration, so each queued callback is answered once per dispatch.
            pendingCallbacks.clear();
        }
    }

    /**
     * 激活请求是否正在进行中
     */
    private boolean isDeviceRequesting;

    /**
     * 是否有等待发起的预判请求
     */
    private boolean isPrejudgePending;

    /**
     * 请求预判接口，失败时重试一次
     */
    private void requestPrejudge() {
        // Guards against a second concurrent prejudge; queued callbacks share the one response.
        if (this.isPrejudgeRequesting) return;
        this.isPrejudgeRequesting = true;

        new ReportNetController(SceneAdSdk.getApplication().getApplicationContext()).uploadUserAgent(
                new PrejudgeListener(UserSettings.this),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                        reportEvent(StringDecoder.decode(""), error.getMessage());
                        // One retry per instance lifetime, since the counter is never reset; the
                        // flag is cleared first so the recursive call passes the guard.
                        if (prejudgeRetryCount == 0) {
                            prejudgeRetryCount++;
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            isPrejudgeRequesting = false;
                            requestPrejudge();
                            return;
                        }
                        // 预判最终失败 → 以 code=500 回调
                        PrejudgeNatureBean result = new PrejudgeNatureBean();
                        // Code 500 tells every queued caller the prejudge finally failed.
                        result.code = 500;
                        dispatchPrejudgeCallbacks(result);
                        isPrejudgeRequesting = false;
                    }
                }
        );
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////  设备激活请求 /////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////
    private void requestDeviceActivate() {
        // Separate in-flight flag from isDeviceRequesting, so this request and fetchDeviceActivate
        // can run side by side.
        if (this.isActivateRequesting) return;
        this.isActivateRequesting = true;

        new UserAgentNetController(SceneAdSdk.getApplication().getApplicationContext()).requestWithUserAgent(
                new DeviceActivateListener(UserSettings.this),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                        reportEvent(StringDecoder.decode(""), error.getMessage());
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            isActivateRequesting = false;
                            // Retry runs once per instance lifetime; later failures fall through
                            // to the 500 result.
                            requestDeviceActivate();
                            return;
                        }

                        // 激活请求最终失败 → 以 code=500 回调
                        PrejudgeNatureBean result = new PrejudgeNatureBean();
                        // Failure goes to the prejudge queue as a PrejudgeNatureBean, not to
                        // pendingCallback.
                        result.code = 500;
                        dispatchPrejudgeCallbacks(result);
                        isActivateRequesting = false;
                    }
                }
        );
    }

    /**
    * 自定义归因查询
     * @param callback：回调
     * @param forceRequest：true 时不使用缓存的归因结果
    */
    public void requestAttribution(PrejudgeResultCallback callback,boolean forceRequest) {
        // When inner attribution is disabled, this returns without ever calling the callback.
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode(""));
            return;
        }
        // 有缓存值，直接回调
        if (!forceRequest && !TextUtils.isEmpty(activityChannel)) {
            // Example: with forceRequest false and a channel restored by loadCache, the caller
            // gets code 200 at once; logicNatureOverride is not copied into the bean.
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = isNatureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = isAttributionSuccess;
            callback.onResult(bean);
            return;
        }
        // 无网络，直接回调
        if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
            // No network answers -1 without queueing the callback.
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            callback.onResult(bean);
            return;
        }
        // PrivacyConfig agreement takes the prejudge endpoint once started; otherwise only
        // in-memory consent from onPrivacyResult allows the activate endpoint.
        if (PrivacyConfig.getInstance().isAgreed()) {
            addPendingCallback(callback);
            if (isStarted) {
                requestPrejudge();
            } else {
                isPrejudgePending = true;
            }
        } else {
            // After a refusal there is nothing to wait for, so the caller gets -2 instead of being
            // queued.
            if (isUnavailable) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -2;
                callback.onResult(bean);
                return;
            }

            addPendingCallback(callback);
            // Both gates are needed; otherwise the callback stays queued and onPrivacyResult or
            // trigger types 3 and 4 resume the request.
            if (isPrivacyAgreed && isStarted) {
                requestDeviceActivate();
            } else {
                // 等待隐私政策同意及 SDK 启动后再请求
                isPrejudgePending = true;
            }
        }
    }

    /**
    * 自定义埋点数据上报
     * @param eventCode: 埋点id
     * @param extraData: 埋点数据
    */
    public void reportCustomEvent(int eventCode, String extraData) {
        // Without an application nothing is sent.
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }

        // 上报前检查定制化代码
        if (deviceActivateBean != null) {
            // The filter applies only when the last activation returned a non-empty list; codes
            // compare as decimal strings, so eventCode 12 matches "12".
            List<String> codeList = deviceActivateBean.customizeCodeList;
            if (codeList != null && !codeList.isEmpty()) {
                if (!codeList.contains(String.valueOf(eventCode))) {
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + eventCode +
                            StringDecoder.decode(""));
                    return;
                }
            }
        }

        // A new controller is built per report; this class keeps no reporting state.
        ReportNetController reportNetController = new ReportNetController(application);
        reportNetController.reportEvent(eventCode, extraData);
    }

    /**
     * 上报 APP 状态
     * @param adReportType 上报类型
     */
    public void reportAppEvent(int adReportType) {
        // Without an application the status is not reported.
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        ReportNetController reportNetController = new ReportNetController(application);
        reportNetController.reportStatus(adReportType);
    }
}
