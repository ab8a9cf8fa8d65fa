/*
 * Preloads one full-screen ad in a singleton, tracking it with two flags instead of a state code.
 * loadAd checks the global ad switch and the scene-ad config, then builds and loads an AdWorker.
 * The worker's listener sets adReady on load and clears everything on show, close or failure.
 * showAd consumes the preload permission and then does one of three things: shows a ready ad,
 * starts a load with pendingShow set, or only sets pendingShow while a load is already running.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.content.Context
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AdConfigHolder
import unnamed.AdStateHelper
import unnamed.EventTracker3
import unnamed.PreferenceFlags
import unnamed.SettingsPrefs
import unnamed.StringDecoder

object PreAd30007Util {

    private var adWorker: AdWorker? = null
    /**
     * True only between onAdLoaded and the next show, close or failure.
     */
    private var adReady = false
    /**
     * Lets showAd tell a load in progress from no load at all; every listener callback clears it.
     */
    private var loading = false
    @Volatile private var pendingShow = false

    /**
     * Both flags are cleared together, so an ad that was shown or failed is not shown again by a
     * later onAdLoaded or showAd.
     */
    private fun resetFlags() {
        adReady = false
        pendingShow = false
    }

    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    fun loadAd(context: Context?, asyncShow: Boolean) {
        context ?: return

        // A disabled config also stores false in the ad switch, so later calls fail the first test
        // until it is set true again.
        if (!SettingsPrefs.isAdAllowed() || !AdConfigHolder.get().config().isSceneAdEnabled()) {
            SettingsPrefs.setAdAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AdStateHelper.isAdShowing(context) || PreferenceFlags.isCachedFlag()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        loading = true
        if (adWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            adWorker = AdWorker(
                context,
                SceneAdRequest(StringDecoder.decode("")),
                params,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        adReady = true
                        loading = false
                        // Showing needs an Activity; if loadAd got another kind of Context, the ad
                        // is only kept ready for showAd.
                        val shouldShow = pendingShow && context is Activity
                        LogUtils.log(StringDecoder.decode("") + shouldShow)
                        if (shouldShow) {
                            adWorker?.show(context as Activity)
                        }
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                        LogUtils.log(StringDecoder.decode(""))
                        resetFlags()
                        loading = false
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        LogUtils.log(StringDecoder.decode(""))
                        adWorker = null
                        resetFlags()
                        loading = false
                        EventTracker3.track(StringDecoder.decode(""))
                    }

                    override fun onAdFailed(s: String) {
                        super.onAdFailed(s)
                        // Clearing the worker makes the next loadAd build a new one instead of
                        // logging and returning.
                        adWorker = null
                        resetFlags()
                        loading = false
                        LogUtils.log(StringDecoder.decode(""))
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo) {
                        super.onAdShowFailed(errorInfo)
                        LogUtils.log(StringDecoder.decode("") + errorInfo.message)
                        adWorker = null
                        resetFlags()
                        loading = false
                    }
                }
            )
            LogUtils.log(StringDecoder.decode(""))
            adWorker?.load()
        } else {
            LogUtils.log(StringDecoder.decode(""))
        }
    }

    fun showAd(activity: Activity?) {
        activity ?: return

        if (!SettingsPrefs.isAdAllowed() || !AdConfigHolder.get().config().isSceneAdEnabled()) {
            SettingsPrefs.setAdAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (!SettingsPrefs.isPreloadAllowed()) {
            SettingsPrefs.setPreloadAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AdStateHelper.isAdShowing(activity) || PreferenceFlags.isCachedFlag()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        // Each showAd that passes the gates consumes the preload permission, so a second call
        // returns at the check above until it is set true again.
        SettingsPrefs.setPreloadAllowed(false)

        when {
            adReady -> {
                pendingShow = false
                adWorker?.show(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
            // Nothing is ready or loading, so loadAd gets this activity and onAdLoaded can show on
            // it.
            !adReady && !loading -> {
                pendingShow = true
                loadAd(activity, true)
                LogUtils.log(StringDecoder.decode(""))
            }
            else -> {
                pendingShow = true
                LogUtils.log(StringDecoder.decode(""))
            }
        }
    }
}
