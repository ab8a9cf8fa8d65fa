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

    public static synchronized void init(Application application, SceneAdParams params) {
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        sParams = params;
        AdSourceManager.getInstance(params);
        AdConfigManager.getInstance().init();
    }

    public static Application getApplication() {
        return sApplication;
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

    /** Stop (or allow again) reading ANDROID_ID, e.g. until the user agrees to the privacy policy. */
    public static void disableAndroidId(Context context, boolean disable) {
        sDisableAndroidId = disable;
    }

    public static boolean isDisableAndroidId() {
        return sDisableAndroidId;
    }

    /** The device's OAID/CDID, once the identifier SDK has given them ({@link #setMdidInfo}); null until then. */
    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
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
        return sApplication != null;
    }

    /** Whether the SDK was only pre-initialised (before privacy consent); this SDK has no pre-init of its own. */
    public static boolean isOnlyPreInit() {
        return false;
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
}
