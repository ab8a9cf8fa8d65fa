package com.lorvaria.cleaner.base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.CommonApp
import unnamed.ActivityTracker
import unnamed.AdSdkBootstrap
import unnamed.AppConfig
import unnamed.AppEnvironment
import unnamed.LifecycleApplication
import unnamed.MainAppDelegate

/**
 * The app's Application: makes the process-wide holders ready, then BaseApplication's lifecycle bookkeeping, then
 * starts the ad SDK through its entry (AdSdkBootstrap) with the app's initializer.
 */
open class CleanerApplication : BaseApplication() {

    override fun onCreate() {
        instance = this
        CommonApp.init(this)
        Utils.init(this)
        super.onCreate()
        AppEnvironment.init(this, AppConfig())
        LifecycleApplication(this)
        AdSdkBootstrap.init(this, MainAppDelegate())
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
