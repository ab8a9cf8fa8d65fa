package com.obraren.sceneadsdk.base.services;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The ad SDK as a module service.
 */
public interface IModuleSceneAdService {

    Application getApplication();

    /** The SDK's version name: the app's version name (the SDK is built into this app). */
    default String getSDKVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    default int getSDKVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    /** Reports an SDK error (e.g. a failed decryption) to the SDK's statistics. */
    default void trackError(org.json.JSONObject error) {
        com.obraren.sceneadsdk.statistics.StatisticsManager.getIns(getApplication()).doStatistics("sdk_error", error);
    }

    /** Default: answers from the SDK facade. */
    class EmptyService implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return SceneAdSdk.getApplication();
        }
    }
}
