/*
 * Runs three ad slots: splash, reward video and an after-ad. Each slot has an AutoHandleAdWorker,
 * a loaded flag, a loading flag and a caller listener. initAds creates the workers, and each showX
 * call either shows a loaded ad at once or sets loading and starts a load. The internal listener
 * then shows the ad in onAdLoaded when loading is set. Each click, close, failure or finish
 * callback clears loaded, so the next show loads again. Calling showX before initAds does nothing,
 * because the workers are still null.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.view.ViewGroup
import com.lorvaria.cleaner.view.AutoHandleAdWorker
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import unnamed.StringDecoder

class CleanAdController {
    /**
     * These are null until initAds runs. destroyAds resets the reward and splash workers only, so
     * afterAdWorker stays set.
     */
    var splashWorker: AutoHandleAdWorker? = null
    var rewardVideoWorker: AutoHandleAdWorker? = null
    var afterAdWorker: AutoHandleAdWorker? = null
    /**
     * A loaded flag becomes true in onAdLoaded and is cleared by the next failure, show failure,
     * click, close or finish callback.
     */
    private var splashLoaded = false
    private var rewardVideoLoaded = false
    private var afterAdLoaded = false
    fun getSplashLoaded() = splashLoaded
    fun setSplashLoaded(value: Boolean) {
        splashLoaded = value
    }
    fun getRewardVideoLoaded() = rewardVideoLoaded
    fun setRewardVideoLoaded(value: Boolean) {
        rewardVideoLoaded = value
    }
    fun getAfterAdLoaded() = afterAdLoaded
    fun setAfterAdLoaded(value: Boolean) {
        afterAdLoaded = value
    }
    /**
     * A loading flag means a show was requested before the ad was ready. Only showX clears it, and
     * only when it finds the ad already loaded.
     */
    private var splashLoading = false
    private var rewardVideoLoading = false
    private var afterAdLoading = false
    fun getSplashLoading() = splashLoading
    fun setSplashLoading(value: Boolean) {
        splashLoading = value
    }
    fun getRewardVideoLoading() = rewardVideoLoading
    fun setRewardVideoLoading(value: Boolean) {
        rewardVideoLoading = value
    }
    fun getAfterAdLoading() = afterAdLoading
    fun setAfterAdLoading(value: Boolean) {
        afterAdLoading = value
    }
    /**
     * Each showX call replaces the listener. The internal callbacks forward to whichever listener
     * is current when they fire.
     */
    var splashListener: SimpleAdListener? = null
    var rewardVideoListener: SimpleAdListener? = null
    var afterAdListener: SimpleAdListener? = null
    private fun initRewardVideoAd(activity: Activity, adRequestId: String = StringDecoder.decode("")) {
        // The early return makes initialization run once. A repeated initAds keeps the first
        // activity and request id.
        if (rewardVideoWorker != null) return
        val params = AdWorkerParams()
        // The reward video gets no container, while the splash ad and after-ad render into the
        // caller's ViewGroup.
        params.bannerContainer = null
        rewardVideoWorker = AutoHandleAdWorker(activity, adRequestId, params, object : SimpleAdListener() {
            override fun onAdFailed(msg: String) {
                setRewardVideoLoaded(false)
                rewardVideoListener?.onAdFailed(msg)
            }

            override fun onAdLoaded() {
                // A load that finishes after the activity is destroyed is dropped: loaded stays
                // false and the listener is not told.
                if (activity.isDestroyed) return
                setRewardVideoLoaded(true)
                rewardVideoListener?.onAdLoaded()
                // For example, if showRewardVideo runs before the ad is ready, it sets
                // rewardVideoLoading and calls load. This callback then shows the ad as soon as it
                // arrives.
                if (rewardVideoLoading) {
                    rewardVideoWorker?.show(activity)
                }
            }

            override fun onAdShowFailed() {
                setRewardVideoLoaded(false)
                rewardVideoListener?.onAdShowFailed()
            }

            override fun onAdClicked() {
                setRewardVideoLoaded(false)
                rewardVideoListener?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                setRewardVideoLoaded(false)
                rewardVideoListener?.onAdClosed()
            }

            override fun onRewardFinish() {
                super.onRewardFinish()
                setRewardVideoLoaded(false)
                rewardVideoListener?.onRewardFinish()
            }
        })
    }

    private fun initAfterAd(
        activity: Activity,
        container: ViewGroup,
        adRequestId: String = StringDecoder.decode("")
    ) {
        // Like the reward slot, this runs once. The caller's container is passed as the banner
        // container.
        if (afterAdWorker != null) return
        val params = AdWorkerParams()
        params.bannerContainer = container
        afterAdWorker = AutoHandleAdWorker(activity, adRequestId, params, object : SimpleAdListener() {
            override fun onAdFailed(msg: String) {
                setAfterAdLoaded(false)
                afterAdListener?.onAdFailed(msg)
            }

            override fun onAdLoaded() {
                if (activity.isDestroyed) {
                    return
                }
                setAfterAdLoaded(true)
                afterAdListener?.onAdLoaded()
                // The after-ad is shown automatically only if showAfterAd was called while the ad
                // was not yet loaded.
                if (afterAdLoading) {
                    afterAdWorker?.show(activity)
                }
            }

            override fun onAdShowFailed() {
                setAfterAdLoaded(false)
                afterAdListener?.onAdShowFailed()
            }

            override fun onAdClicked() {
                setAfterAdLoaded(false)
                afterAdListener?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                setAfterAdLoaded(false)
                afterAdListener?.onAdClosed()
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                setAfterAdLoaded(false)
                afterAdListener?.onVideoFinish()
            }
        })
    }

    private fun initSplashAd(
        activity: Activity,
        container: ViewGroup,
        adRequestId: String = StringDecoder.decode("")
    ) {
        if (splashWorker != null) return
        val params = AdWorkerParams()
        params.bannerContainer = container
        splashWorker = AutoHandleAdWorker(activity, adRequestId, params, object : SimpleAdListener() {
            override fun onAdFailed(msg: String) {
                setSplashLoaded(false)
                splashListener?.onAdFailed(msg)
            }

            override fun onAdLoaded() {
                if (activity.isDestroyed) return
                setSplashLoaded(true)
                splashListener?.onAdLoaded()
                if (splashLoading) {
                    splashWorker?.show(activity)
                }
            }

            override fun onAdShowFailed() {
                setSplashLoaded(false)
                splashListener?.onAdShowFailed()
            }

            override fun onAdClicked() {
                setSplashLoaded(false)
                splashListener?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                setSplashLoaded(false)
                splashListener?.onAdClosed()
                // destroySplash calls destroy but leaves splashWorker non-null. A later initAds
                // therefore does not create a new splash worker.
                destroySplash()
                container.removeAllViews()
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                setSplashLoaded(false)
                // The container is cleared here, but the worker is not destroyed, unlike in
                // onAdClosed.
                container.removeAllViews()
                splashListener?.onVideoFinish()
            }
        })
    }

    /**
     * Each destroyed worker is set to null, so the next initAds can create a fresh one for that
     * slot.
     */
    fun destroyAds() {
        rewardVideoWorker?.destroy()
        rewardVideoWorker = null
        splashWorker?.destroy()
        splashWorker = null
    }

    fun destroySplash() {
        splashWorker?.destroy()
    }

    /**
     * Each init call does nothing if its worker already exists, so calling this again has no
     * effect until destroyAds clears the workers.
     */
    fun initAds(activity: Activity, container: ViewGroup) {
        initSplashAd(activity, container)
        initRewardVideoAd(activity)
        initAfterAd(activity, container)
    }

    /**
     * Trace: if the ad is loaded, loading is set false and the ad shows now. If it is not loaded,
     * loading is set true and a load starts, and onAdLoaded shows the ad once it is ready.
     */
    fun showRewardVideo(activity: Activity, listener: SimpleAdListener) {
        rewardVideoListener = listener
        if (rewardVideoLoaded) {
            rewardVideoLoading = false
            rewardVideoWorker?.show(activity)
        } else {
            rewardVideoLoading = true
            rewardVideoWorker?.load()
        }
    }

    /**
     * Works the same way as showRewardVideo, using the after-ad worker and its flags.
     */
    fun showAfterAd(activity: Activity, listener: SimpleAdListener) {
        afterAdListener = listener
        if (afterAdLoaded) {
            afterAdLoading = false
            afterAdWorker?.show(activity)
        } else {
            afterAdLoading = true
            afterAdWorker?.load()
        }
    }

    /**
     * Works the same way for the splash slot. When the splash ad closes, its listener calls
     * destroySplash and empties the container.
     */
    fun showSplash(activity: Activity, listener: SimpleAdListener) {
        splashListener = listener
        if (splashLoaded) {
            splashLoading = false
            splashWorker?.show(activity)
        } else {
            splashLoading = true
            splashWorker?.load()
        }
    }
}
