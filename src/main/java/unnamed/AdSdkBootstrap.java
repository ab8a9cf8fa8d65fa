/*
 * Starts the ad SDK in stages, keyed on the process it runs in and on an activation channel that
 * is either cached in PreferenceFlags or fetched anew. init stores the Application and the host's
 * SdkInitializerContract in static fields, then calls initMainProcess. In the main process that
 * may lead to checkActivationChannel, which either reuses the cached channel or asks
 * SceneAdSdk.prejudgeNatureChannel for one. Depending on the result, it then calls startAds or
 * falls back to requestConfigFallback, whose server response goes to activateWithChannel. The
 * static started flag is shared by all these paths, so the full helper init sequence in startAds
 * runs at most once per process start.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;
import com.obraren.tool.network.response.IResponse;

/**
 * 广告SDK启动入口：保存宿主application与初始化实现，并根据渠道激活状态启动广告SDK。
 */
public class AdSdkBootstrap {

    /**
     * Host-supplied initializer, set only by init; every other entry point depends on it, and
     * onPrivacyGranted and checkActivationChannel dereference it without a null check, so init
     * must run first.
     */
    private static SdkInitializerContract adHelper;
    private static Application application;

    /**
     * Set to true only at the end of startAds and reset to false in the main-process branch of
     * initMainProcess; activateWithChannel, startAds and checkActivationChannel all do nothing
     * while it is true.
     */
    private static boolean started;

    public static Application getApplication() {
        return application;
    }

    public static SdkInitializerContract getAdHelper() {
        return adHelper;
    }

    /**
     * Called with the channel returned by the fallback request. Unlike startAds, it also attaches
     * SceneAdSdk with the tool config, preloads ads and applies the channel. It never sets
     * started, so a later startAds or checkActivationChannel can still run.
     */
    public static void activateWithChannel(String activityChannel){
        if (adHelper != null && application != null && !started){
            // The prefix depends on whether MobAppActiveListener reports the app as active, and it
            // is prepended to both tracked strings.
            String keepAlive = MobAppActiveListener.isActiveByMob() ? StringDecoder.decode("") : StringDecoder.decode("");
            AnalyticsTracker.trackElapsedTime(keepAlive + StringDecoder.decode(""), keepAlive + StringDecoder.decode("") + activityChannel);

            adHelper.init(application, false);
            SceneAdSdk.applicationAttach(application,
                    ProviderRouter.getInstance().getToolConfigService().getConfigValue());
            SceneAdSdk.preLoadAd();
            SensorsTracker.init(application);

            adHelper.initCrashReport(application);
            adHelper.initUmeng(application, false);
            adHelper.initJPush(application);
            adHelper.initWithChannel(application, activityChannel);
            adHelper.initWithDefaultChannel(application);

            AnalyticsTracker.trackEventDetails(DailyState.getToken(), StringDecoder.decode(""));
            AnalyticsTracker.trackEventDetails(DailyState.getToken(), StringDecoder.decode(""));
        }
    }

    /**
     * Returns the same instance as getAdHelper.
     */
    public static SdkInitializerContract getSdkHelper(){
        return adHelper;
    }

    /**
     * 启动广告SDK
     */
    public static void startAds() {
        if (adHelper != null && application != null && !started) {
            adHelper.init(application, false);
            AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
            SensorsTracker.init(application);
            adHelper.initCrashReport(application);
            adHelper.initUmeng(application, false);
            adHelper.initJPush(application);
            // Set only after every step above returns, so an exception in any of them leaves it
            // false and the next call retries the whole sequence.
            started = true;
        }
    }

    private static void initMainProcess() {
        // Runs in every process, before the main-process check.
        NotificationKeepAlive.startNotificationService(application);

        String curProcessName = AppUtils.getCurProcessName(application);
        //判断是否是主进程
        if (curProcessName.equals(application.getPackageName())) {
            // No channel has been cached yet, so Android ID use is disabled until activation is
            // resolved.
            if (TextUtils.isEmpty(PreferenceFlags.getStringValue())) {
                SceneAdSdk.disableAndroidId(application, true);
            }
            ActivationChecker.check(temp->{
                // Example: with cached flag true and temp true, sensorEnable is false whatever
                // isEnabled returns; in every other case it equals PreferenceFlags.isEnabled().
                boolean sensorEnable = !(PreferenceFlags.isCachedFlag() && temp) && PreferenceFlags.isEnabled();
                SensorsTracker.initSdk(application, sensorEnable, NetworkGate.isEnabled());

                AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode("") + sensorEnable);
            });

            // The main process passes true to init, while startAds and activateWithChannel pass
            // false.
            adHelper.init(application, true);
            // 5秒后检查一次
            TaskDispatcher.postWorkerDelayed(() -> {
                if (MobAppActiveListener.isActiveByMob()){
                    AnalyticsTracker.trackEventWithAttributes(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }, 5 * 1000L);

            // 13秒后检查一次
            TaskDispatcher.postWorkerDelayed(() -> {
                if(MobAppActiveListener.isActiveByMob()) return;
                if (DailyState.isDismissed()) return;
                if (FeatureFlags.getDebugEnabled()) return;

                if(FeatureFlags.getLogEnabled()){
                    AnalyticsTracker.trackAppLaunch();
                    DebugLogger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }, 13 * 1000L);

            // Cleared so that checkActivationChannel below is not stopped by its started guard.
            started = false;

            // When getFlag is false, the activation flow is not started from this method.
            if(PreferenceFlags.getFlag()){
                checkActivationChannel();
            }
        } else {

            // Secondary processes only initialize JPush, and only when a channel is cached and
            // enabled; even then it is skipped when the check reports activated and the cached
            // flag is set.
            if (!TextUtils.isEmpty(PreferenceFlags.getStringValue()) && PreferenceFlags.isEnabled()) {
                // 非主进程
                ActivationChecker.check(temp -> {
                    if (temp && PreferenceFlags.isCachedFlag()) {
                        return;
                    }
                    adHelper.initJPush(application);
                });
            }

        }
    }

    /**
     * 如果失效降级
     */
    private static void requestConfigFallback() {
        // After a 5-second delay, acts only if DailyState is dismissed or the app is active per
        // MobAppActiveListener. A non-empty channel in the response goes to activateWithChannel.
        // An empty channel does nothing, and a parse exception is only printed.
        TaskDispatcher.postWorkerDelayed(() ->{
            boolean isDismissed = DailyState.isDismissed() || MobAppActiveListener.isActiveByMob();
            AnalyticsTracker.trackElapsedTime(StringDecoder.decode("") + isDismissed,
                    StringDecoder.decode(isDismissed ? MobAppActiveListener.isActiveByMob() ? "" : "" : ""));
            if (isDismissed) {
                SceneAdSdk.disableAndroidId(application, false, false);
                // The request path is chosen by the same MobAppActiveListener state used in
                // isDismissed.
                Api.getInstance().request(StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : ""), new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            String activityChannel = data.getString(StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(activityChannel)) {

                                activateWithChannel(activityChannel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                });
            }
        }, 5 * 1000L);
    }

    /**
     * Skipped whenever the cached flag is true. That flag holds isNatureChannel, or true when no
     * channel could be prejudged.
     */
    public static void onPrivacyGranted() {
        if (!PreferenceFlags.isCachedFlag()){
            adHelper.queryPrivacy(application, null);
            adHelper.initWithDefaultChannel(application);
        }
    }

    /**
     * 开启激活步骤
     */
    public static void checkActivationChannel(){
        if (started ) {
            return;
        }
        // A cached, enabled channel takes the activation-check path; otherwise the channel is
        // prejudged from scratch.
        if (!TextUtils.isEmpty(PreferenceFlags.getStringValue()) && PreferenceFlags.isEnabled()) {
            AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
            ActivationChecker.check(new ActivationChecker.Callback() {
                @Override
                public void call(boolean actived) {
                    // If already activated, the result is only tracked; otherwise ads start,
                    // onPrivacyGranted runs, and auto-launch init is queued on a worker thread
                    // unless the cached flag is set.
                    if (actived) {
                        AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                        startAds();
                        onPrivacyGranted();
                        if (!PreferenceFlags.isCachedFlag()) {
                            TaskDispatcher.runOnWorkerThread(new Runnable() {
                                @Override
                                public void run() {
                                    AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                                    getAdHelper().initAutoLaunch(getApplication());
                                }
                            });
                        }
                    }
                }
            });
        } else {
            AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
            // The Android ID is passed to SceneAdSdk as the device id only when NetworkGate is
            // enabled.
            if (NetworkGate.isEnabled()) {
                SceneAdSdk.deviceId(AndroidIdProvider.getAndroidId(application));
            }

            adHelper.initUmeng(application, true);

            AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsTracker.trackTimedEventNow(StringDecoder.decode(""));
            SceneAdSdk.prejudgeNatureChannel(bean -> {
                AnalyticsTracker.trackTimedEventNow(StringDecoder.decode(""));
                if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
                    AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + StringDecoder.decode("") + bean.isNatureChannel);

                    // Example: isNatureChannel true sets the flag to true, so a code-200 reply
                    // below only tracks and starts no ads.
                    PreferenceFlags.setCachedFlag(bean.isNatureChannel);
                    // With a null config or in test mode, only the flag above is stored; no ads
                    // start and no fallback runs.
                    if (AppEnvironment.getConfig() != null && !AppEnvironment.getConfig().isTestMode()) {
                        if (bean.code == 200) {

                            if (!PreferenceFlags.isCachedFlag()){
                                SceneAdSdk.disableAndroidId(application, false);

                                AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));

                                //缓存激活渠道
                                PreferenceFlags.setStringValue(bean.activityChannel);
                                SensorsTracker.registerStringProperty(bean.activityChannel);
                                PreferenceFlags.setEnabled(true);
                                //开始广告
                                startAds();
                                // onPrivacyGranted runs only when this request succeeds; a failure
                                // is ignored.
                                adHelper.requestAdConfig(
                                        application,
                                        true,
                                        bean.activityChannel,
                                        bean.isNatureChannel,
                                        new IResponse<Object>() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                onPrivacyGranted();
                                            }

                                            @Override
                                            public void onFailure(String code, String msg) {

                                            }
                                        });
                                // Runs right after the request is sent, without waiting for its
                                // response.
                                if (!PreferenceFlags.isCachedFlag()){
                                    AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                                    adHelper.initAutoLaunch(application);
                                }
                            }else {
                                AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                            }

                        } else {
                            //返回码不是200时降级
                            AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                            requestConfigFallback();
                        }
                    }
                } else {
                    // A missing bean or channel is treated like a natural channel: the flag is set
                    // to true, which also suppresses onPrivacyGranted, and the fallback request is
                    // scheduled.
                    PreferenceFlags.setCachedFlag(true);
                    AnalyticsTracker.trackElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestConfigFallback();
                }
            });
        }
    }


    /**
     * 广告SDK总入口
     * @param application 广告宿主程序的application
     * @param sdkInitializer 广告宿主提供的初始化实现
     */
    public static void init(Application application, SdkInitializerContract sdkInitializer) {
        // Both fields must be set before initMainProcess, which reads them right away.
        AdSdkBootstrap.application = application;
        adHelper = sdkInitializer;
        if (!DebugLogger.isInitialized()){
            DebugLogger.initialize(NetworkGate.isEnabled());
        }

        AnalyticsTracker.startTimer();

        NetworkGate.isEnabled();

        initMainProcess();

        //10秒后更新并保存日期状态
        TaskDispatcher.postWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                DailyState.setEnabled(true);
                DailyState.saveToday();
            }
        }, 10 * 1000L);

        // 在后台线程注册回调
        TaskDispatcher.executeBackground(() -> ProviderRouter.getInstance().getOSFunctionService().registerCallbacks(application));

    }
}
