/*
 * Keeps one full-screen ad worker in a singleton and tracks its progress in adState, so showAd can
 * act on whatever stage the load has reached. loadAd passes several permission gates, consumes the
 * preload permission and builds an AdWorker. The worker's listener moves adState through loading,
 * loaded, showing and failed. showAd shows at once, sets pendingShow so onAdLoaded shows on
 * arrival, or starts a load itself. After a close, or a failure while a show is wanted, callback
 * lets the caller continue.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AdStateHelper
import unnamed.EventTracker3
import unnamed.EventTracker4
import unnamed.Function0
import unnamed.PreferenceFlags
import unnamed.SettingsPrefs
import unnamed.StringDecoder
import unnamed.UnitValue

object PreAd30006Util {

    /**
     * Cleared in onAdClosed and destroyAd, so the next loadAd builds a fresh worker.
     */
    private var adWorker: AdWorker? = null
    /**
     * While true, both loadAd and showAd return before doing anything.
     */
    var busy = false
    /**
     * Set by showAd when the ad is not ready yet, and read and cleared by the listener callbacks.
     */
    @Volatile private var pendingShow = false

    // Ad state: -1=none, 0=loading, 1=loaded, 2=showing, 3=failed, 4=showFailed
    var adState = -1

    /**
     * Runs after a close, after a failure while a show is pending, or at once when showAd finds a
     * failed state.
     */
    var callback: Function0<UnitValue>? = null

    fun loadAd(activity: Activity?) {
        if (!SettingsPrefs.isAdAllowed()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (busy) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        activity ?: return

        if (AdStateHelper.isAdShowing(activity) || PreferenceFlags.isCachedFlag()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (!SettingsPrefs.isPreloadAllowed()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // Consumes the preload permission, so repeated loadAd calls stop at the check above until
        // it is set true again.
        SettingsPrefs.setPreloadAllowed(false)
        adState = 0

        EventTracker4.track(StringDecoder.decode(""))

        if (adWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            adWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                params,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        LogUtils.log(StringDecoder.decode("") + pendingShow)
                        EventTracker4.track(StringDecoder.decode(""))
                        adState = 1
                        // showAd asked before the load finished, so the ad is shown now on the
                        // activity captured when the worker was built.
                        if (pendingShow) {
                            adState = 2
                            adWorker?.show(activity)
                        }
                    }

                    override fun onAdShowed() {
                        LogUtils.log(StringDecoder.decode(""))
                        super.onAdShowed()
                        EventTracker4.track(StringDecoder.decode(""))
                    }

                    override fun onAdClosed() {
                        LogUtils.log(StringDecoder.decode(""))
                        super.onAdClosed()
                        EventTracker4.track(StringDecoder.decode(""))
                        EventTracker3.track(StringDecoder.decode(""))
                        // Resetting to -1 makes a later showAd start a new load instead of reusing
                        // the closed ad.
                        adWorker = null
                        adState = -1
                        pendingShow = false
                        callback?.invoke()
                    }

                    override fun onAdShowFailed() {
                        super.onAdShowFailed()
                        LogUtils.log(StringDecoder.decode(""))
                        EventTracker4.track(StringDecoder.decode(""))
                        adState = 4
                        // callback fires only if a caller is waiting, so a failed preload with
                        // nobody waiting stays silent.
                        if (pendingShow) {
                            pendingShow = false
                            callback?.invoke()
                        }
                    }

                    override fun onAdFailed(s: String) {
                        super.onAdFailed(s)
                        LogUtils.log(StringDecoder.decode("") + s + ")")
                        EventTracker4.track(StringDecoder.decode(""))
                        adState = 3
                        if (pendingShow) {
                            pendingShow = false
                            callback?.invoke()
                        }
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        super.onAdShowFailed(errorInfo)
                        EventTracker4.track(StringDecoder.decode(""))
                        LogUtils.log(StringDecoder.decode("") + errorInfo?.message + ")")
                        adState = 4
                        if (pendingShow) {
                            pendingShow = false
                            callback?.invoke()
                        }
                    }
                }
            )
            adWorker?.load()
        } else {
            LogUtils.log(StringDecoder.decode(""))
        }
    }

    fun showAd(activity: Activity?) {
        activity ?: return

        if (!SettingsPrefs.isAdAllowed()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (busy) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AdStateHelper.isAdShowing(activity) || PreferenceFlags.isCachedFlag()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        EventTracker4.track(StringDecoder.decode(""))

        // States 3 and 4 mean a failed load or show: callback runs at once and no retry is made.
        if (adState == 3 || adState == 4) {
            EventTracker4.track(StringDecoder.decode(""))
            callback?.invoke()
            return
        }

        when {
            adState == 1 -> {
                adState = 2
                EventTracker4.track(StringDecoder.decode(""))
                adWorker?.show(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
            // Only state 0 reaches this branch, because state 1 is taken above; onAdLoaded will do
            // the show.
            adState == 1 || adState == 0 -> {
                pendingShow = true
                LogUtils.log(StringDecoder.decode(""))
            }
            else -> {
                pendingShow = true
                EventTracker4.track(StringDecoder.decode(""))
                loadAd(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
        }
    }

    /**
     * adState and pendingShow are left unchanged.
     */
    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    // Empty; only carries the @State annotation.
    @JvmStatic
    @State
    fun stateMarker() {
    }
}
