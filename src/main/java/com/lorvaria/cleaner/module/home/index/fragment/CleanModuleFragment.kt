/*
 * Shows the cleaning module's header card in a modular home list and drives it from scan state.
 * headView wires the lazily inflated header, then initData observes
 * HomeFragmentViewModel.topScanData, whose state picks the texts, button label, background and
 * Lottie animation; each update is kept in mHomeTopScanData so the next can detect a state change.
 * Tapping the root runs requestPermission, which counts clicks in SettingsPrefs and either cleans
 * at once or first requests permissions and rescans junk per grant. onResume tracks page events,
 * refreshes scan data after the first visit and may load a screen ad through AdWorker.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.cyclonespeed.R
import com.lorvaria.cleaner.cyclonespeed.databinding.LayoutModuleHomeHeadBinding
import com.lorvaria.cleaner.modular.CleanModuleModel
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel
import com.starbaba.base_clean.core.CleanEngine
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.toolmodularui.ModularFragment
import com.obraren.toolmodularui.ModularViewModel

import io.reactivex.disposables.Disposable

import unnamed.AppServiceManager
import unnamed.AdStateHelper
import unnamed.DisplayUtils
import unnamed.EventTracker4
import unnamed.JunkSizeParser
import unnamed.MainThreadExecutor
import unnamed.Permission
import unnamed.PermissionRequester
import unnamed.PreferenceFlags
import unnamed.Router
import unnamed.SettingsPrefs
import unnamed.StatisticsHelper
import unnamed.StringDecoder

/**
 * 模块Fragment
 */
@Route(path = "/variant/ModularFragment")
class CleanModuleFragment : ModularFragment(), View.OnClickListener {
    /**
     * The two permissions passed to requestEach in requestPermission; each result is handed to
     * refreshScanRubbish.
     */
    private val mPermissions = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Filled by the ARouter injector and read by requestData; onCreateView also resets it to -1
     * and parses the same argument again, so a missing argument ends as -1.
     */
    @Autowired
    @JvmField
    var modularId = -1

    /**
     * 非第一次进入页面，需要重新主动轮询扫描
     */
    private var isFirstVisitPage = true

    private var isScanningAnimation = true

    /**
     * 清理点击
     */
    private var mClickLottie = false

    /**
     * Inflated once on first access with a null parent, so headView can return its root for the
     * host to attach; every UI update below writes into this binding.
     */
    private val headBinding: LayoutModuleHomeHeadBinding by lazy {
        DataBindingUtil.inflate<LayoutModuleHomeHeadBinding>(
            LayoutInflater.from(
                context
            ), R.layout.layout_module_home_head,
            null, false
        )
    }

    /**
     * Created in initData, so it stays null until headView runs and the refreshData and
     * generateRandomJunk calls through it are skipped before then.
     */
    private var homeFragmentViewModel: HomeFragmentViewModel? = null

    /**
     * 顶部扫描中得当前数据
     */
    private var mHomeTopScanData: HomeTopScanData? = null

    /**
     * Holds the screen ad from load until its callbacks; cleared on failure, close and destroy, so
     * showScreenAd builds a fresh worker next time.
     */
    private var mAdWorker: AdWorker? = null
    /**
     * Sets the click listener, starts observing scan data and refreshes the module before handing
     * back the header; calling it again would create another view model and another observer.
     */
    override fun headView(): View? {
        initHeadView()
        initData()
        updateData()
        return headBinding.root
    }

    private fun initHeadView() {
        headBinding.clRoot.setOnClickListener(this)
    }

    /**
     * 初始化监听数据
     */
    private fun initData() {
        // The observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
        // destroyed.
        homeFragmentViewModel = HomeFragmentViewModel(this)
        homeFragmentViewModel?.topScanData?.observe(
            viewLifecycleOwner
        ) { homeTopScanData: HomeTopScanData ->
            val isStateChange =
                (mHomeTopScanData != null && homeTopScanData.state != mHomeTopScanData!!.state)
            // State 1 is scanning, 2 has found junk, and any other value shows the finished
            // screen.
            when (homeTopScanData.state) {
                // 扫描中
                1 -> {
                    headBinding.tvScanRubbishSize.visibility = View.VISIBLE
                    headBinding.tvScanRubbishSizeUnit.visibility = View.VISIBLE
                    headBinding.tvScaningDesc.visibility = View.GONE
                    headBinding.tvCleanComplete.visibility = View.GONE
                    headBinding.tvClean.visibility = View.GONE
                    // A non-empty size text has two decoded substrings removed before display;
                    // otherwise the text goes through a StringBuilder, which writes a null value
                    // as the word null.
                    if (!TextUtils.isEmpty(homeTopScanData.fileSizeText)) {
                        headBinding.tvScanRubbishSize.text = homeTopScanData.fileSizeText
                            ?.replace(StringDecoder.decode(""), "")
                            ?.replace(StringDecoder.decode(""), "")
                    } else {
                        headBinding.tvScanRubbishSize.text =
                            StringBuilder().append(homeTopScanData.fileSizeText).toString()
                    }

                    // The description is hidden above and shown again here, so in state 1 it ends
                    // visible with the decoded prefix and the current app name.
                    headBinding.tvScaningDesc.visibility = View.VISIBLE
                    headBinding.tvScaningDesc.text =
                        StringBuilder().append(StringDecoder.decode("")).append(homeTopScanData.currentAppName)
                            .toString()
                    // 刷新背景
                    context?.let {
                        headBinding.ivBg.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.bg_home_rubbish
                            )
                        )
                    }
                }
                2 -> {
                    headBinding.tvScanRubbishSize.visibility = View.VISIBLE
                    headBinding.tvScanRubbishSizeUnit.visibility = View.VISIBLE
                    headBinding.tvScaningDesc.visibility = View.GONE
                    headBinding.tvCleanComplete.visibility = View.GONE
                    headBinding.tvClean.visibility = View.VISIBLE
                    headBinding.tvClean.text = StringDecoder.decode("")
                    // The pair's first part fills the number view and its second part the unit
                    // view; with no pair both keep their previous text.
                    if (homeTopScanData.fileSizeUnit != null) {
                        homeTopScanData.fileSizeUnit?.let {
                            headBinding.tvScanRubbishSize.text = it.first.toString()
                        }
                        homeTopScanData.fileSizeUnit?.let {
                            headBinding.tvScanRubbishSizeUnit.text = it.second.toString()
                        }
                    }
                    // 刷新背景
                    context?.let {
                        headBinding.ivBg.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.bg_home_rubbish
                            )
                        )
                    }
                }
                // 显示清理完成
                else -> {
                    // Any state other than 1 or 2, including the 3 that clearClick checks, hides
                    // the size views and shows the completion text and the no-rubbish background.
                    headBinding.tvScanRubbishSize.visibility = View.GONE
                    headBinding.tvScanRubbishSizeUnit.visibility = View.GONE
                    headBinding.tvScaningDesc.visibility = View.GONE
                    headBinding.tvCleanComplete.visibility = View.VISIBLE
                    headBinding.tvClean.visibility = View.VISIBLE
                    headBinding.tvClean.text = StringDecoder.decode("")
                    // 刷新背景
                    context?.let {
                        headBinding.ivBg.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.bg_home_no_rubbish
                            )
                        )
                    }
                }
            }
            // Only a change of state touches the Lottie, so the very first update, with
            // mHomeTopScanData still null, leaves it as laid out; e.g. going from 2 to 1 cancels
            // and replays the animation, while 1 to 3 hides it.
            if (isStateChange) {
                headBinding.lottieAnimationView.cancelAnimation()
                if (homeTopScanData.state == 1) {
                    headBinding.lottieAnimationView.visibility = View.VISIBLE
                    headBinding.lottieAnimationView.setAnimation(StringDecoder.decode(""))
                    headBinding.lottieAnimationView.playAnimation()
                } else {
                    headBinding.lottieAnimationView.visibility = View.GONE
                }
            }
            // Saved after the UI update so the next emission compares against this state, and
            // clearClick reads it to pick its branch.
            mHomeTopScanData = homeTopScanData
        }
    }

    /**
     * Asks the module model to load data for modularId, then runs the base class updateData.
     */
    override fun requestData() {
        model?.requestData(modularId)
        updateData()
    }

    /**
     * Returns a blank view 1 dp wide and 16 dp tall that spaces the module from what follows.
     */
    override fun footView(): View? {
        val footLayoutParams =
            ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 1.0), DisplayUtils.dpToPx(context, 16.0))

        val view = View(context)
        view.layoutParams = footLayoutParams
        return view
    }

    /**
     * 点击清理扫描垃圾
     */
    private fun clearClick() {
        isScanningAnimation = true
        // mClickLottie selects which of two statistics events is sent and is reset, so it counts
        // for one click only.
        if (mClickLottie) {
            mClickLottie = false
            StatisticsHelper.onEvent(
                context,
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            StatisticsHelper.onEvent(
                context,
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        // 埋点
        trackAppClickEvent()
        // In state 3, which the observer shows as complete, the view model generates junk instead
        // of opening the cleaning service; any other or missing state opens the service with an
        // empty argument.
        if (mHomeTopScanData?.state == 3) {
            homeFragmentViewModel?.generateRandomJunk()
        } else {
            AppServiceManager.getInstance().getService().open(
                context,
                ""
            )
        }
    }

    /**
     * 通过指定类是否存在判断机型
     */
    private val isHonor: Boolean
        get() {
            // True when the decoded class loads and false on any exception from Class.forName; the
            // lookup runs again on each access.
            var isHonorPhone = true
            try {
                Class.forName(StringDecoder.decode(""))
            } catch (ignored: Exception) {
                isHonorPhone = false
            }
            return isHonorPhone
        }

    /**
     * 申请权限后清理
     */
    private fun requestPermission() {
        // With stored counts 0, 1 and 2 permissions are requested, unless isHonor holds and the
        // count is at least 1; from 3 on clearClick runs directly.
        val clickTimes: Int = SettingsPrefs.getCleanClickTimes()
        if (clickTimes >= 3) {
            clearClick()
            // This return skips the increment below, so the stored count stops growing at 3.
            return
        } else {
            if (isHonor && (clickTimes >= 1)) {
                clearClick()
            } else {
                val permissionRequester = PermissionRequester(this)
                // requestEach emits one Permission per requested name, each granted one starting a
                // junk scan; clearClick runs only on completion, not on error.
                permissionRequester.requestEach(*mPermissions).subscribe(object : io.reactivex.Observer<Permission> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(td: Permission) {
                        refreshScanRubbish(td)
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {
                        clearClick()
                    }
                })
            }
        }
        // The click is counted before the permission results arrive, so the next tap already sees
        // the new value.
        SettingsPrefs.setCleanClickTimes(clickTimes + 1)
    }

    /**
     * 重新扫描垃圾
     */
    private fun refreshScanRubbish(permission: Permission) {
        // Denied permissions do nothing; each granted one starts its own CleanEngine scan, so two
        // grants can run two scans that write to the same views.
        if (permission.granted) {
            // 有权限获取到要清理的垃圾数据
            CleanEngine.scanJunk(
                CommonApp.getInstance().application()
            ) { size: Long?, isFinished: Boolean? ->
                MainThreadExecutor.post {
                    if (size == null) {
                        return@post
                    }
                    val sizeLong = size.toLong()
                    // formatSize splits the byte count into a number text and a unit text for the
                    // two header views.
                    val stringPair = JunkSizeParser.formatSize(sizeLong)
                    headBinding.tvScanRubbishSize.text = stringPair.first
                    headBinding.tvScanRubbishSizeUnit.text = stringPair.second
                }
            }
        }
    }

    override fun inflateLayout(): Int {
        return R.layout.fragment_modular
    }

    override fun initModel(): ModularViewModel {
        return CleanModuleModel()
    }

    /**
     * Releasing the worker here keeps its callbacks from holding the fragment and makes any later
     * showScreenAd start from a new worker.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAdWorker != null) {
            mAdWorker!!.destroy()
        }
        mAdWorker = null
    }

    /**
     * 加载广告
     */
    private fun showScreenAd() {
        // The gates run in order: disabled ads or the cached flag stop first, then a set shown
        // flag is consumed by clearing it and the pending flag, skipping this one time, then
        // canShowScreenAd must allow it.
        if (AdStateHelper.isAdDisabled(context) || PreferenceFlags.isCachedFlag()) {
            LogUtils.logi(StringDecoder.decode(""))
            return
        }
        if (SettingsPrefs.isScreenAdShown()) {
            LogUtils.logi(StringDecoder.decode(""))
            SettingsPrefs.setScreenAdShown(false)
            SettingsPrefs.setScreenAdPending(false)
            return
        }
        if (!SettingsPrefs.canShowScreenAd()) {
            LogUtils.logi(StringDecoder.decode(""))
            return
        }
        SettingsPrefs.setScreenAdPending(false)
        // A worker is built once and reused until a callback clears it; onAdLoaded shows it on the
        // current activity.
        if (mAdWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            val adRequest = SceneAdRequest(StringDecoder.decode(""))
            mAdWorker = AdWorker(context, adRequest, params, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    // The worker is shown only while still held, since a failure or close callback
                    // may already have cleared it.
                    if (mAdWorker != null) {
                        mAdWorker!!.show(activity)
                    }
                    LogUtils.logi(StringDecoder.decode(""))
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    mAdWorker = null
                    LogUtils.logi(StringDecoder.decode(""))
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo) {
                    super.onAdShowFailed(errorInfo)
                    mAdWorker = null
                    LogUtils.logi(StringDecoder.decode(""))
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.logi(StringDecoder.decode(""))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    mAdWorker = null
                    LogUtils.logi(StringDecoder.decode(""))
                }
            })
        }
        // Load is requested on every call that passes the gates, also for a worker kept from an
        // earlier call.
        if (mAdWorker != null) {
            mAdWorker!!.load()
        }
    }

    /**
     * 手机app点击清理埋点
     */
    private fun trackAppClickEvent() {
        // The label set by the observer for the current state decides which of two click events is
        // tracked.
        val clickButton = headBinding.tvClean?.text.toString()
        if (StringDecoder.decode("") == clickButton) {
            EventTracker4.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )
        } else {
            EventTracker4.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker4.trackPageView(StringDecoder.decode(""))
        EventTracker4.trackPageStart(StringDecoder.decode(""))
        // The first resume skips refreshData because headView has just loaded data.
        if (!isFirstVisitPage) {
            homeFragmentViewModel?.refreshData()
        }
        isFirstVisitPage = false
        updateData()
        // Every resume may try a screen ad, subject to the gates in showScreenAd.
        showScreenAd()
    }

    /**
     * A tap on the root starts the permission and clean flow, ll_virus routes to a decoded URI,
     * and other ids are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_root -> {
                requestPermission()
            }
            R.id.ll_virus -> {
                Router.getInstance().build(Uri.parse(StringDecoder.decode(""))).navigation()
            }
            else -> {}
        }
    }

    /**
     * Stores the id as a string under the argument key that both the injector and onCreateView
     * parse back with toInt.
     */
    fun newInstance(modularIdFormHomeModel: Int): CleanModuleFragment {
        val fragment = CleanModuleFragment()
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), modularIdFormHomeModel.toString())
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = arguments
        // Reset to -1 and read again here, so missing arguments or a missing key leave -1, while a
        // non-numeric string throws NumberFormatException.
        modularId = -1
        if (null != bundle) {
            val modularIdStr = bundle.getString(StringDecoder.decode(""))
            if (null != modularIdStr) {
                modularId = modularIdStr.toInt()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
