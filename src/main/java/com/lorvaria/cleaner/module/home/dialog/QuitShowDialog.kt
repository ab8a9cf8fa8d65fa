/*
 * A centered quit dialog that shows an icon, title, text and a rippling action button, along with
 * two ads: a feed ad placed in fl_ad and a separate quit ad. setContent must run before showing,
 * because it fills the views and starts loading both ads. The back key is consumed: the first
 * press shows a toast and records the time, and a second press within 5 s shows the preloaded quit
 * ad, or requests it again if none is ready. The adLoading and adLoaded flags are shared by
 * loadQuitAd, its listener and handleBackKey, and they gate repeat requests. Closing the quit ad
 * dismisses the dialog and starts a decoded intent.
 */
package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AdStateHelper
import com.lorvaria.base.dialog.BaseDialog
import unnamed.DebugLogger
import unnamed.EventTracker4
import unnamed.Function0
import unnamed.StringDecoder
import unnamed.UnitValue

class QuitShowDialog(private val activity: FragmentActivity?) : BaseDialog(activity) {

    /**
     * Stays -1 until setContent runs, and trackActionClick records nothing for -1.
     */
    private var actionType = -1
    private val adTag = StringDecoder.decode("")
    /**
     * Replaced with a new worker on each loadQuitAd call that gets past the guard.
     */
    private var quitAdWorker: AdWorker? = null
    /**
     * Created once and then reused, so later setContent calls only call load() again.
     */
    private var flowAdWorker: AdWorker? = null
    /**
     * Starts at 0, so the first back press always lands in the toast branch, because the current
     * time minus 0 is far above 5000.
     */
    private var lastBackPressTime: Long = 0
    private var adLoaded = false // 广告是否已加载成功（可立即展示）
    private var adLoading = false // 广告是否正在加载中，防重复请求

    init {
        setContentView(R.layout.dialog_quit_show_layout)
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { onCloseClick(it) }
        // The feed container stays hidden until the feed ad reports it has loaded.
        findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
    }

    override fun setupWindow() {
        window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // The attributes are edited in place and then assigned back to the window so the new
            // layout takes effect.
            window?.attributes = this
        }
        setCanceledOnTouchOutside(false)
        setOnKeyListener { d, keyCode, event -> handleBackKey(d, keyCode, event) }
    }

    /**
     * Only non-empty text and a non-null icon replace the layout defaults. For example, a title of
     * "" keeps the layout's title. The button gets its click action only when btText is non-empty,
     * but its ripple is reset and restarted on every call.
     */
    fun setContent(
        type: Int,
        resId: Int?,
        title: String?,
        content: String?,
        btText: String?,
        action: Function0<UnitValue>
    ) {
        actionType = type
        resId?.let { findViewById<ImageView>(R.id.iv_ic)?.setImageResource(it) }
        if (!title.isNullOrEmpty()) findViewById<TextView>(R.id.tv_title)?.text = title
        if (!content.isNullOrEmpty()) findViewById<TextView>(R.id.tv_content)?.text = content
        if (!btText.isNullOrEmpty()) {
            val btn = findViewById<RippleButtonView>(R.id.tv_bt)
            btn?.tvBtn?.text = btText
            btn?.setOnClickListener { onButtonClick(action, type, it) }
        }
        findViewById<RippleButtonView>(R.id.tv_bt).apply {
            reset()
            startRipple()
        }
        activity?.let { loadDeepCleanResultFlowAd(it) }
        // Preloads the quit ad so that a later second back press can show it at once.
        if (!adLoaded) loadQuitAd()
    }

    fun getActivity(): FragmentActivity? = activity

    private fun loadQuitAd() {
        // adLoading is cleared only on failure, show failure or close, and never on load success,
        // so once an ad has loaded, further calls return here until that ad finishes.
        if (adLoading) return
        adLoading = true
        adLoaded = false
        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        val params = AdWorkerParams()
        activity ?: return
        quitAdWorker = AdWorker(activity, adRequest, params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                DebugLogger.log(adTag + StringDecoder.decode(""))
                adLoaded = true
            }

            // Clearing both flags lets the next qualifying back press issue a fresh request.
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                DebugLogger.log(adTag + StringDecoder.decode("") + msg)
                adLoading = false
                adLoaded = false
            }

            override fun onAdShowed() {
                DebugLogger.log(adTag + StringDecoder.decode(""))
                super.onAdShowed()
            }

            override fun onAdShowFailed(error: ErrorInfo?) {
                DebugLogger.log(adTag + StringDecoder.decode(""))
                super.onAdShowFailed(error)
                DebugLogger.log("$adTag${StringDecoder.decode("")}${error?.message}")
                adLoading = false
                adLoaded = false
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                DebugLogger.log(adTag + StringDecoder.decode(""))
                adLoading = false
                adLoaded = false
            }

            // Resets both flags so a later request can proceed, then leaves through exitToHome.
            override fun onAdClosed() {
                super.onAdClosed()
                DebugLogger.log(adTag + StringDecoder.decode(""))
                adLoading = false
                adLoaded = false
                exitToHome()
            }
        })
        quitAdWorker?.load()
    }

    private fun loadDeepCleanResultFlowAd(mActivity: Activity) {
        findViewById<FrameLayout?>(R.id.fl_ad) ?: return
        val flAd = findViewById<FrameLayout?>(R.id.fl_ad)
        // No feed ad is requested when AdStateHelper reports ads unavailable for this activity.
        if (AdStateHelper.isAdUnavailable(mActivity) || flAd == null) return
        if (flowAdWorker == null) {
            val adRequest = SceneAdRequest(StringDecoder.decode(""))
            val params = AdWorkerParams().apply {
                bannerContainer = flAd
            }
            flowAdWorker = AdWorker(
                mActivity, adRequest, params,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        // Show the feed ad in its container once loaded
                        if (mActivity.isFinishing || mActivity.isDestroyed) return
                        flAd.visibility = View.VISIBLE
                        flowAdWorker?.show(mActivity)
                    }
                }
            )
        }
        flowAdWorker?.load()
    }

    /**
     * Only a back-key ACTION_DOWN is consumed. Other keys and the key-up event return false. For
     * example, with last=0, a press at t=10000 gives a difference of 10000, which is not under
     * 5000, so it shows the toast and sets last=10000. A press at t=12000 gives 2000, so it shows
     * the ad or loads it. The second press does not update the timestamp, so every press within 5
     * s of the toast takes the ad branch.
     */
    private fun handleBackKey(d: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) return false
        if (System.currentTimeMillis() - lastBackPressTime < 5000) {
            if (adLoaded) {
                activity?.let { quitAdWorker?.show(it) }
            } else {
                loadQuitAd()
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
            lastBackPressTime = System.currentTimeMillis()
        }
        return true
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // Records the event for the type stored by setContent before dismissing, then reports the
        // click to the analytics helper.
        trackActionClick(actionType)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onButtonClick(action: Function0<UnitValue>, type: Int, view: View) {
        // The caller's action runs before tracking and dismissal, so it still sees the dialog as
        // showing.
        action.invoke()
        trackActionClick(type)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun exitToHome() {
        // Dismisses only while the host is alive, but starts the decoded intent either way when an
        // activity is present.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) dismiss()
        val intent = Intent(StringDecoder.decode("")).apply {
            addCategory(StringDecoder.decode(""))
        }
        activity?.startActivity(intent)
    }

    private fun trackActionClick(type: Int) {
        // Types 1 to 5 each map to one event. Any other value, including the initial -1, tracks
        // nothing.
        when (type) {
            1 -> EventTracker4.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            2 -> EventTracker4.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            3 -> EventTracker4.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            4 -> EventTracker4.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            5 -> EventTracker4.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }
}
