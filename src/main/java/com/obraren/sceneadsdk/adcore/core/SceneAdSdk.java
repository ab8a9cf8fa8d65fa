package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdConfigManager;
import unnamed.AdSourceManager;
import unnamed.StatisticsReporter;

/**
 * Static entry of the ad SDK: holds the application and the {@link SceneAdParams} given at {@link #init}.
 */
public final class SceneAdSdk {

    private static final String TAG = "SceneAdSdk";

    private static Application sApplication;
    private static SceneAdParams sParams;
    private static boolean sDisableAndroidId;
    private static String sDeviceId;
    private static volatile MdidInfo sMdidInfo;
    private static final AtomicInteger sOperationCount = new AtomicInteger();

    private SceneAdSdk() {
    }

    private static volatile boolean sInitialized;
    private static final LockScreen sLockScreen = new LockScreen();

    /** The app's handler of the SDK's "request activity config" moments (SceneAdParams' requestXmossHandler). */
    public interface RequestXmossHandler {
        void onRequestXmoss();
    }

    /** The SDK's lock-screen feature switch. */
    public static final class LockScreen {
        private volatile boolean enable;

        public LockScreen setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    public static LockScreen lockScreen() {
        return sLockScreen;
    }

    /**
     * Before the user agreed to the privacy policy: keeps the application and params and makes the ad source manager
     * (with the networks the params name), so that an ad load can be answered. {@link #init} starts the SDK later.
     */
    public static synchronized void preInit(Application application, SceneAdParams params) {
        if (sInitialized) {
            return;
        }
        sApplication = application;
        sParams = params;
        AdSourceManager.getInstance(params);
    }

    /** Hands the SDK the application early, with the tool config's value (kept for the SDK's requests). */
    public static void applicationAttach(Application application, String configValue) {
        if (sApplication == null) {
            sApplication = application;
        }
    }

    /** Told the server's channel pre-judgement, null when it could not be had. */
    public interface PrejudgeNatureCallback {
        void onResult(com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean bean);
    }

    /**
     * Asks the product server which activity channel this device came from and whether it is a nature user: the
     * prejudge request UserSettings sends (ReportNetController's user-agent upload), its answer read as UserSettings'
     * PrejudgeListener reads it. Answers on the main thread.
     */
    public static void prejudgeNatureChannel(PrejudgeNatureCallback callback) {
        new unnamed.ReportNetController(sApplication).uploadUserAgent(response -> {
            com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean bean = com.alibaba.fastjson.JSON.parseObject(
                    response.toString(), com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean.class);
            bean.code = 200;
            callback.onResult(bean);
        }, error -> {
            LogUtils.logw(TAG, "prejudge failed: " + error);
            callback.onResult(null);
        });
    }

    public static boolean isInit() {
        return sInitialized;
    }

    public static synchronized void init(Application application, SceneAdParams params) {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        sApplication = application;
        sParams = params;
        AdSourceManager.getInstance(params);
        AdConfigManager.getInstance().init();
        unnamed.AdSdkController.getInstance().getFunctionWakeup().registerWakeupListener();
        if (isDebug()) {
            unnamed.DebugInitChecker.create().init(application);
        }
        // The full start comes after the user's privacy consent: the device activation may ask the server once the
        // OAID request has answered (UserSettings' trigger 3/4: SDK started).
        unnamed.UserSettings.getInstance().onPrivacyResult(true);
        unnamed.OaidManager.getInstance(application).fetchOaid(application, null);
    }

    /** Asks the ad configuration of the server again (after the device turned out a non-nature user). */
    public static void refreshOutAdConfig() {
        if (sInitialized) {
            AdConfigManager.getInstance().init();
        }
    }

    /** The device's OAID, as the identifier SDK gave it. */
    public static void oaid(String oaid) {
        sMdidInfo = new MdidInfo(oaid, getMdidInfo().getCdid());
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** The activity on top of the app's task (null when none is shown). */
    public static android.app.Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    public static boolean isDebug() {
        return sParams != null && sParams.isDebug();
    }

    public static String getPrdid() {
        return sParams != null ? sParams.getPrdid() : null;
    }

    /** Device id to use instead of the one the SDK works out. */
    public static void deviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    /** The device id the app gave, or null. */
    public static String getDeviceId() {
        return sDeviceId;
    }

    /** Stop (or allow again) reading ANDROID_ID, e.g. until the user agrees to the privacy policy. */
    public static void disableAndroidId(Context context, boolean disable) {
        sDisableAndroidId = disable;
    }

    /** As {@link #disableAndroidId(Context, boolean)}; {@code refresh} asks for nothing more here. */
    public static void disableAndroidId(Context context, boolean disable, boolean refresh) {
        disableAndroidId(context, disable);
    }

    public static boolean isDisableAndroidId() {
        return sDisableAndroidId;
    }

    /** The device's OAID/CDID, once the identifier SDK has given them ({@link #setMdidInfo}); empty until then. */
    public static MdidInfo getMdidInfo() {
        return sMdidInfo != null ? sMdidInfo : new MdidInfo();
    }

    public static void setMdidInfo(MdidInfo mdidInfo) {
        sMdidInfo = mdidInfo;
    }

    /**
     * Counts one user operation (the SDK paces some ads by operations).
     */
    public static void addOperationCount() {
        sOperationCount.incrementAndGet();
    }

    public static int getOperationCount() {
        return sOperationCount.get();
    }

    /** Whether {@link #init} has run. */
    public static boolean hasSdkInit() {
        return sInitialized;
    }

    /** Whether the SDK was only pre-initialised (before privacy consent): {@link #preInit} ran, {@link #init} not yet. */
    public static boolean isOnlyPreInit() {
        return sParams != null && !sInitialized;
    }

    /** Whether the code runs in the app's main process. */
    public static boolean isMainProcess(Context context) {
        String name = com.obraren.sceneadsdk.base.utils.device.AppUtils.getCurProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }

    /**
     * Records a user behaviour (type and value) as an SDK statistics event.
     */
    public static void triggerBehavior(int behaviorType, String value) {
        LogUtils.logd(TAG, "behavior " + behaviorType + " = " + value);
        if (sApplication == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("behavior_type", behaviorType);
            data.put("behavior_value", value);
        } catch (JSONException ignored) {
        }
        StatisticsReporter.sendStatistics("trigger_behavior", data);
    }

    /**
     * Preloads the ads of the configured positions. Needs the ad-network loaders, which this SDK build does not
     * have yet, so there is nothing to preload.
     */
    public static void preLoadAd() {
        LogUtils.logd(TAG, "preLoadAd: no ad loaders");
    }

    private static volatile String sStartFrom;

    /** The request header the SDK sends its server, as a JSON string (for web pages that call the server). */
    public static String createRequestHeaderStr(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("prdid", getPrdid());
            header.put("deviceId", sDeviceId);
            header.put("startFrom", sStartFrom);
            header.put("pkgName", context != null ? context.getPackageName() : null);
        } catch (JSONException ignored) {
        }
        return header.toString();
    }

    /** The SDK's state as a JSON string: whether it was initialised, debug mode, operations counted. */
    public static String getSDKStatusJson(Context context) {
        JSONObject status = new JSONObject();
        try {
            status.put("init", sInitialized);
            status.put("debug", isDebug());
            status.put("operationCount", sOperationCount.get());
        } catch (JSONException ignored) {
        }
        return status.toString();
    }

    /**
     * Opens what a launch string names. A route URI ("/group/Page?..." or "scheme://host/group/Page") opens its page;
     * a deep-link JSON string goes to the deep-link chain (unnamed.IntentRouteHelper.dispatchRoute, which applies its
     * start parameters and hands it to unnamed.DeepLinkRouter's handlers). Returns false when nothing took the string.
     */
    public static boolean launch(Context context, String launchParams) {
        if (launchParams == null || launchParams.isEmpty()) {
            return false;
        }
        if (launchParams.trim().startsWith("{")) {
            return unnamed.IntentRouteHelper.dispatchRoute(context, launchParams);
        }
        android.net.Uri uri = android.net.Uri.parse(launchParams);
        if (uri.getPath() == null || uri.getPath().length() < 2) {
            return false;
        }
        final boolean[] lost = new boolean[1];
        unnamed.Router.getInstance().build(uri).navigation(context,
                new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                        lost[0] = true;
                    }

                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }
                });
        return !lost[0];
    }

    /** Tells the open web pages a message: each calls its page's JS handler with the JSON given. */
    public static void notifyWebPageMessage(String handler, String json) {
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.obraren.sceneadsdk.adcore.web.WebPageMessage(handler, json));
    }

    private static volatile String sUserIdentify;

    /** The signed-in user's token, sent with the SDK's requests once known. */
    public static void updateUserIdentify(String userIdentify) {
        sUserIdentify = userIdentify;
    }

    /** The user the app named, or null. */
    public static String getUserIdentify() {
        return sUserIdentify;
    }

    /** Where the user came from, sent with the SDK's requests. */
    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    private static Application sInstallReceiverApp;

    /** Listens for app installs (once per application) and tells the ad download manager which package was installed. */
    public static synchronized void registerInstallReceiver() {
        final Application application = unnamed.AppHolder.getApplication();
        if (application == null || sInstallReceiverApp == application) {
            return;
        }
        sInstallReceiverApp = application;
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        application.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                if (intent.getData() != null) {
                    unnamed.AdDownloadManager.getInstance(context).removeDownload(intent.getData().getSchemeSpecificPart());
                }
            }
        }, filter);
    }
}
