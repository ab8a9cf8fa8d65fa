package com.lorvaria.cleaner.base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.CommonApp
import unnamed.ActivityTracker
import unnamed.AppConfig
import unnamed.AppEnvironment
import android.text.TextUtils
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import unnamed.LifecycleApplication
import unnamed.MainAppDelegate
import unnamed.PreferenceFlags

/**
 * The app's Application: makes the process-wide holders ready, then BaseApplication's lifecycle bookkeeping.
 */
open class CleanerApplication : BaseApplication() {

    override fun onCreate() {
        instance = this
        CommonApp.init(this)
        Utils.init(this)
        super.onCreate()
        AppEnvironment.init(this, AppConfig())
        LifecycleApplication(this)
        startAdSdk()
    }

    /**
     * Starts the ad SDK through the app's initializer as AdSdkBootstrap.init does (that class needs SensorsTracker of
     * the statistics area): the SDK pre-starts with its params; once the user agreed to the privacy policy, the
     * server judges the device's channel, and for a device that is not a nature user the SDK, Bugly, Umeng, JPush
     * and the app's modules (notification, lock screen, auto launch) start.
     */
    private fun startAdSdk() {
        val privacyAgreed = PreferenceFlags.getFlag()
        val sdk = MainAppDelegate()
        sdk.init(this, true)
        if (!privacyAgreed) {
            return
        }
        SceneAdSdk.prejudgeNatureChannel { bean ->
            if (bean == null || bean.code != 200 || TextUtils.isEmpty(bean.activityChannel)) {
                return@prejudgeNatureChannel
            }
            PreferenceFlags.setCachedFlag(bean.isNatureChannel)
            if (!PreferenceFlags.isCachedFlag()) {
                PreferenceFlags.setStringValue(bean.activityChannel)
                sdk.init(this, false)
                sdk.initCrashReport(this)
                sdk.initUmeng(this, false)
                sdk.initJPush(this)
                sdk.initWithDefaultChannel(this)
            }
        }
    }

    companion object {
        private lateinit var instance: CleanerApplication

        @JvmStatic
        fun get(): Application = instance

        @JvmStatic
        fun getInstance(): CleanerApplication = instance

        @JvmStatic
        fun isAppInForeground(): Boolean = ActivityTracker.getInstance().isForeground()
    }
}
