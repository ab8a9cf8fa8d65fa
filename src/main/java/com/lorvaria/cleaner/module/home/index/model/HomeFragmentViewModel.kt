/*
 * Builds and refreshes the three areas of the home screen as LiveData: a top junk-scan card, a
 * middle list of feature cards and a bottom list of tool cards. The constructor fills all three
 * once. refreshData later re-evaluates them against timestamps from CacheTimeStore, and isDirty
 * decides whether a feature's last run is missing or older than its interval. The top card is
 * driven by generateRandomJunk, which starts a CleanEngine junk scan and a Timer that posts
 * growing progress every 100 ms until the scan result is stored in memory. isJunkScanning, isScan
 * and memory are shared between callers, the scan callback and the timer thread, so every LiveData
 * update goes through postValue.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.cyclonespeed.R
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.HomeCleanViewState
import com.lorvaria.cleaner.utils.SpanUtil
import com.starbaba.base_clean.core.CleanEngine
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.BitmapSaver
import unnamed.CacheTimeStore
import unnamed.DateUtil
import unnamed.DebugLog2
import unnamed.DisplayUtils
import unnamed.InstalledPackages
import unnamed.JunkSizeParser
import unnamed.AdStateHelper
import unnamed.MainThreadExecutor
import unnamed.MediaCollector
import unnamed.RuntimePermissionHelper
import unnamed.StringDecoder
import unnamed.TaskExecutor

/**
 * Each secondary constructor delegates to the no-arg constructor first, so the three lists are
 * already posted before the Activity or Fragment reference is stored.
 */
class HomeFragmentViewModel : ViewModel {
    /**
     * The progress timer sets this to true while it posts intermediate states and back to false
     * when it posts the final one; refreshTopData returns early while it is true, so a second
     * animation is not started over a running one.
     */
    internal var isJunkScanning = false
    var current: MutableLiveData<String> = MutableLiveData()
    var middleFeaturesList: MutableLiveData<List<HomeMiddleFeatureItem>> = MutableLiveData()
    var bottomToolsList: MutableLiveData<List<HomeToolsItem>> = MutableLiveData()
    /**
     * The state field is 1 while the timer animates, 2 at the end of a scan whose last junk-scan
     * time is over 10 minutes old, and 3 when that time is recent or when no scan is needed.
     */
    var topScanData: MutableLiveData<HomeTopScanData> = MutableLiveData()
    @JvmField
    protected var mRandom = Random()
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * All three init methods use postValue, so the values reach the LiveData only when the main
     * thread runs the posted tasks. Until then each .value is still null, which makes the refresh
     * methods and postUnlockResult do nothing.
     */
    constructor() {
        initTopData()
        initMiddleData()
        initBottomToolsData()
    }

    constructor(fragment: HomeFragmentEx) : this() {
        this.fragment = fragment
    }

    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    constructor(fragment: CleanModuleFragment) : this() {
        this.fragment = fragment
    }

    /**
     * Marks the first bottom tool whose routerUri string equals routerPath with buttonState 2. For
     * the two recognised paths it also sets the button text and persists the unlock flag in
     * CommonSettingConfig. If the list has not been applied yet, the call is a no-op.
     */
    fun postUnlockResult(routerPath: String) {
        bottomToolsList.value?.let { toolsData ->
            for (item in toolsData) {
                if (item.routerUri.toString() != routerPath) {
                    continue
                }
                item.buttonState = 2
                when (routerPath) {
                    StringDecoder.decode("") -> {
                        item.buttonText = StringDecoder.decode("")
                        CommonSettingConfig.get().setWeChatUnlocked(true)
                    }
                    StringDecoder.decode("") -> {
                        item.buttonText = StringDecoder.decode("")
                        CommonSettingConfig.get().setTemperatureUnlocked(true)
                    }
                }
                // Only the first matching item is changed; any later duplicates keep their state.
                break
            }
            // The same mutated list instance is posted again, even when nothing matched, so
            // observers receive the same reference with its items edited in place.
            bottomToolsList.postValue(toolsData)
        }
    }

    /**
     * Creates the WeChat and system-file cards, posts that list, and then fills in more on the
     * main thread. The temperature and battery cards are appended to the same reData instance
     * afterwards, with no new postValue, so they reach observers only through that shared
     * reference.
     */
    private fun initBottomToolsData() {
        var reData = ArrayList<HomeToolsItem>()
        var wechat = HomeToolsItem(StringDecoder.decode(""),
                SpanUtil.builder()
                        .appendColored(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
                        .append(StringDecoder.decode(""))
                        .build(),
                R.drawable.ic_easy_accelerate_guard_wechat,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode("")))
        reData.add(wechat)
        val systemFile = HomeToolsItem(StringDecoder.decode(""),
                SpanUtil.builder()
                        .append(StringDecoder.decode(""))
                        .appendColored(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
                        .build(),
                R.drawable.ic_system_file,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode("")))
        reData.add(systemFile)

        val message = SpanUtil.builder()
                .append(StringDecoder.decode(""))
                .appendHighlighted(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))

        bottomToolsList.postValue(reData)

        // The installed-package count is queried here and again below. mm appends this text and
        // then the count again, highlighted in color; the result is assigned on the main thread.
        var msg = "${InstalledPackages.of(CommonApp.getIns().context).packageList().size}" + StringDecoder.decode("")

        var mm = SpanUtil.builder()
                .append(msg)
                .appendHighlighted("${InstalledPackages.of(CommonApp.getIns().context).packageList().size}" + "", Color.parseColor(StringDecoder.decode("")))

        // Runs later on the main thread. It replaces the system-file message and creates the
        // temperature and battery cards.
        MainThreadExecutor.post {
            systemFile.msgSpannable = mm.build()

            val tempMessage = String.format(StringDecoder.decode(""))
            val temperature = HomeToolsItem(StringDecoder.decode(""),
                    Html.fromHtml(tempMessage),
                    R.drawable.ic_temperature,
                    StringDecoder.decode(""),
                    2,
                    Uri.parse(StringDecoder.decode("")))
            reData.add(temperature)

            var battery = HomeToolsItem(StringDecoder.decode(""),
                    SpanUtil.builder()
                            .append(StringDecoder.decode(""))
                            .build(),
                    R.drawable.ic_battery,
                    StringDecoder.decode(""),
                    2,
                    Uri.parse(StringDecoder.decode("")))
            reData.add(battery)
        }
    }

    /**
     * Checks the fragment's permissions through RuntimePermissionHelper. On result 1 the message
     * is computed on TaskExecutor, and on result 2 a fixed message is set directly. item.msg is
     * mutated in place and nothing is posted here, so observers see the change only on their next
     * read of the item.
     */
    private fun asyncRefreshVideoSize(item: HomeMiddleFeatureItem, fragment: Fragment) {
        RuntimePermissionHelper.checkFragmentPermissions(fragment) {
            when (it) {
                1 -> {
                    TaskExecutor.execute {
                        when (it) {
                            HomeCleanViewState.NORMAL -> {
                                item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            }
                            HomeCleanViewState.CLEAN -> {
                                // Formats MediaCollector's size summary into an HTML message.
                                var videoSize = MediaCollector.getSizeSummary()
                                var message = String.format(StringDecoder.decode(""), videoSize)
                                item.msg = Html.fromHtml(message)
                            }
                            else -> {
                            }
                        }
                    }
                }
                2 -> {
                    item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                }
            }
        }
    }

    /**
     * Builds the middle cards in the order accelerate, virus, power saving. Each card has an
     * attention variant (cleanable true, normal icon) and a done variant (cleanable false, blue
     * icon). refreshMiddleData later matches the cards by routerPath, so it only updates cards
     * created here.
     */
    private fun initMiddleData() {
        val temperature = mRandom.nextFloat() * 7 + 8
        val temperatureTip = String.format(StringDecoder.decode(""), temperature)

        val reData = ArrayList<HomeMiddleFeatureItem>()

        // A boost counts as done only if it ran today and within the last 30 minutes (see
        // isHadBoost).
        if (isHadBoost()) {
            var accelerate = StringDecoder.decode("")
            reData.add(HomeMiddleFeatureItem(accelerate,
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_easy_accelerate_blue,
                    StringDecoder.decode(""),
                    false))
        } else {
            var accelerate = StringDecoder.decode("")

            val quantity = (50..400).random().toString()
            val digits = (10..29).random().toString()
            val message = quantity + "." + digits + StringDecoder.decode("")
            val ssb = SpannableStringBuilder(message)
            ssb.setSpan(AbsoluteSizeSpan(DisplayUtils.dpToPx(CommonApp.getIns().context, 12.0)), 0, quantity.length + digits.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ssb.setSpan(AbsoluteSizeSpan(DisplayUtils.dpToPx(CommonApp.getIns().context, 12.0)), quantity.length + digits.length + 1, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 0, message.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            // The label is followed by a random percentage from 10 to 30 inclusive, and each part
            // gets its own color.
            var m = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append((10..30).random().toString() + "%")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .create()
            reData.add(HomeMiddleFeatureItem(accelerate,
                    m,
                    R.drawable.ic_easy_accelerate,
                    StringDecoder.decode(""),
                    true))
        }

        // If the virus scan never ran (time 0) or ran more than 30 minutes ago, the cleanable card
        // is shown.
        if (isDirty(CacheTimeStore.get().getVirusTime(), TIME_INTERVAL_MILLS)) {
            var virus = StringDecoder.decode("")

            var message = String.format(StringDecoder.decode(""), StringDecoder.decode(""))
            reData.add(HomeMiddleFeatureItem(virus,
                    Html.fromHtml(message),
                    R.drawable.ic_easy_accelerate_guard_virus,
                    StringDecoder.decode(""),
                    true))
        } else {
            var virus = StringDecoder.decode("")
            reData.add(HomeMiddleFeatureItem(virus,
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_easy_accelerate_guard_virus_blue,
                    StringDecoder.decode(""),
                    false))
        }

        // If the last power save was not today, the cleanable card is shown at once. If it was
        // today, the card is cleanable only when that run is over 30 minutes old. For example, a
        // run yesterday at 23:50 seen at 00:05 is cleanable, while a run at 00:10 seen at 00:30 is
        // done.
        if (DateUtil.isSameDay(CacheTimeStore.get().getPowerSaveTime(), System.currentTimeMillis())) {
            if (isDirty(CacheTimeStore.get().getPowerSaveTime(), TIME_INTERVAL_MILLS)) {
                var powerSaving = StringDecoder.decode("")

                var powerSavingStr = SpanUtils.with(null)
                        .append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .append((10..30).random().toString() + "%")
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create()
                reData.add(HomeMiddleFeatureItem(powerSaving,
                        powerSavingStr,
                        R.drawable.ic_power_saving,
                        StringDecoder.decode(""),
                        true))
            } else {
                var powerSaving = StringDecoder.decode("")
                reData.add(HomeMiddleFeatureItem(powerSaving,
                        SpannableStringBuilder(StringDecoder.decode("")),
                        R.drawable.ic_power_saving_blue,
                        StringDecoder.decode(""),
                        false))
            }
        } else {
            var powerSaving = StringDecoder.decode("")
            var powerSavingStr = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append((10..30).random().toString() + "%")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .create()
            reData.add(HomeMiddleFeatureItem(powerSaving,
                    powerSavingStr,
                    R.drawable.ic_power_saving,
                    StringDecoder.decode(""),
                    true))
        }

        // Posted as one list, so observers get all three cards together.
        middleFeaturesList.postValue(reData)
    }

    /**
     * Posts a state-1 placeholder and then calls refreshTopData. Because the post has not been
     * applied yet, topScanData.value is still null there, so the state-2 guard cannot stop the
     * first scan.
     */
    private fun initTopData() {
        val topScanData = HomeTopScanData(0, 1, "", StringDecoder.decode(""))
        this.topScanData.postValue(topScanData)
        refreshTopData()
    }

    /**
     * Example: a boost at 10:00 checked at 10:20 the same day returns true; checked at 10:45 it
     * returns false because 45 minutes exceeds the 30-minute interval.
     */
    private fun isHadBoost(): Boolean {
        var now = System.currentTimeMillis()
        var lastBoostTime = AdStateHelper.lastBoostTime()
        return DateUtil.isSameDay(lastBoostTime, now) && now - lastBoostTime <= TIME_INTERVAL_MILLS
    }

    /**
     * Handles only tools that are unlocked in CommonSettingConfig. Each one gets state 2 when its
     * timestamp is zero or older than 30 minutes, and state 3 with replaced button text when the
     * timestamp is recent. Locked tools keep their state.
     */
    private fun refreshBottomToolsData() {

        var toolsData = bottomToolsList.value
        toolsData?.apply {
            forEach {
                when (it.routerUri.toString()) {
                    StringDecoder.decode("") -> {
                        if (CommonSettingConfig.get().isWeChatUnlocked) {
                            if (isDirty(CacheTimeStore.get().getBatteryTime(), TIME_INTERVAL_MILLS)) {
                                it.buttonState = 2
                            } else {
                                it.buttonState = 3
                                it.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                    StringDecoder.decode("") -> {
                        if (CommonSettingConfig.get().isTemperatureUnlocked) {
                            if (isDirty(CacheTimeStore.get().getTemperatureTime(), TIME_INTERVAL_MILLS)) {
                                it.buttonState = 2
                                it.buttonText = StringDecoder.decode("")
                            } else {
                                it.buttonState = 3
                                it.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                    StringDecoder.decode("") -> {
                        if (CommonSettingConfig.get().isWeChatUnlocked) {
                            if (isDirty(CacheTimeStore.get().getBatteryTime(), TIME_INTERVAL_MILLS)) {
                                it.buttonState = 2
                            } else {
                                it.buttonState = 3
                                it.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                }
            }
            // Re-posts the same list instance with its items edited in place.
            bottomToolsList.postValue(toolsData)
        }
    }

    /**
     * Recomputes msg, cleanable and icon for each existing card by matching its routerPath. It
     * never adds or removes cards, and it returns silently while the list value is null.
     */
    private fun refreshMiddleData() {
        var list = middleFeaturesList.value
        list?.apply {

            forEach { item ->
                when (item.routerPath) {
                    StringDecoder.decode("") -> {
                        if (isDirty(CacheTimeStore.get().getWeChatTime(), TIME_INTERVAL_MILLS)) {
                            // nextFloat is in [0,1), so num falls between 8 and 14. For example,
                            // 0.99 gives 14.93, which truncates to 14.
                            var num = (mRandom.nextFloat() * 7 + 8).toInt()
                            var message = String.format(StringDecoder.decode(""), num.toString())
                            item.msg = Html.fromHtml(message)
                            item.cleanable = true
                            item.icon = R.drawable.ic_easy_accelerate_guard_wechat
                        } else {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.cleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_guard_wechat_blue
                        }

                    }
                    StringDecoder.decode("") -> {

                        if (isDirty(CacheTimeStore.get().getVirusTime(), TIME_INTERVAL_MILLS)) {
                            var message = String.format(StringDecoder.decode(""), StringDecoder.decode(""))
                            item.msg = Html.fromHtml(message)
                            item.cleanable = true
                            item.icon = R.drawable.ic_easy_accelerate_guard_virus
                        } else {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.cleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_guard_virus_blue
                        }
                    }
                    StringDecoder.decode("") -> {
                        if (isHadBoost()) {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.cleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_blue
                        } else {
                            // Example: quantity "57" and digits "12" give "57.12" plus the suffix.
                            // The first size span covers indexes 0 to 5 (2 + 2 + 1 for the dot),
                            // and the second covers the suffix. Both spans are 12 dp, and the
                            // whole text gets a single color.
                            val quantity = (50..400).random().toString()
                            val digits = (10..29).random().toString()
                            val message = quantity + "." + digits + StringDecoder.decode("")
                            val ssb = SpannableStringBuilder(message)
                            ssb.setSpan(AbsoluteSizeSpan(DisplayUtils.dpToPx(CommonApp.getIns().context, 12.0)), 0, quantity.length + digits.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            ssb.setSpan(AbsoluteSizeSpan(DisplayUtils.dpToPx(CommonApp.getIns().context, 12.0)), quantity.length + digits.length + 1, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            ssb.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 0, message.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                            item.msg = ssb
                            item.cleanable = true
                            item.icon = R.drawable.ic_easy_accelerate
                        }
                    }
                    StringDecoder.decode("") -> {

                        if (isDirty(CacheTimeStore.get().getBatteryTime(), TIME_INTERVAL_MILLS)) {
                            // The format receives the fixed number 27 and a decoded string as its
                            // two arguments.
                            val message = String.format(StringDecoder.decode(""), 27, StringDecoder.decode(""))
                            item.msg = Html.fromHtml(message)
                            item.icon = R.drawable.ic_power_saving
                            item.cleanable = true
                        } else {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.icon = R.drawable.ic_power_saving_blue
                            item.cleanable = false
                        }
                    }
                }
            }
            middleFeaturesList.postValue(list)
        }
    }

    /**
     * Three outcomes: return while an animation runs; keep the existing result when the scan time
     * is stale but the card already shows state 2; otherwise start the animated scan if the time
     * is stale, or post state 3 with zero size if it is recent.
     */
    private fun refreshTopData() {
        if (isJunkScanning) {
            DebugLog2.d(StringDecoder.decode(""))
            return
        } else {

            // Example: the last junk scan was 15 minutes ago and the card shows state 2, so the
            // finished result stays on screen and nothing restarts.
            if (isDirty(CacheTimeStore.get().getJunkScanTime(), MINUTE_10) &&
                    topScanData.value?.state == 2) {
                DebugLog2.d(StringDecoder.decode(""))
                return
            }
            if (isDirty(CacheTimeStore.get().getJunkScanTime(), MINUTE_10)) {
                generateRandomJunk()
            } else {
                val topScanData = HomeTopScanData(0, 3, "", "")
                this.topScanData.postValue(topScanData)
            }
        }
    }

    /**
     * Guards CleanEngine.scanJunk so that only one real scan runs at a time. It is reset from the
     * scan callback, which may run on another thread.
     */
    @Volatile
    var isScan = false
    /**
     * Null until the first scan callback parses the junk size. Nothing here clears it, so a later
     * run can end with the previous value if its own scan has not reported yet.
     */
    var memory: Pair<String, String>? = null

    /**
     * Each call starts its own Timer, even when the real scan is skipped because one is already in
     * progress.
     */
    fun generateRandomJunk() {
        if (!isScan) {
            isScan = true
            CleanEngine.scanJunk(CommonApp.getIns().context) { cacheJunkSize, _ ->

                memory = JunkSizeParser.parse(cacheJunkSize)
                isScan = false
            }
        }

        // The start index is random in [0, size/2]. For example, 40 apps gives nextInt(21), so the
        // start is 0 to 20.
        var useInstalled = InstalledPackages.of(CommonApp.getIns().context).packageList()
        var index = mRandom.nextInt(useInstalled.size / 2 + 1)
        // This single mutable object is edited and re-posted on every tick; the final state is
        // copied into a new object.
        val topScanData = HomeTopScanData(0, 1, "", "")

        // Walks through installed apps every 100 ms, growing a random junk size until the real scan has finished
        Timer().schedule(object : TimerTask() {
            // Runs on the Timer thread every 100 ms after a 100 ms delay. It stops only when both
            // the app walk has reached the last index and the real scan has produced memory.
            override fun run() {
                // Example: with 40 apps and a start index of 10, index reaches 39 after 29 ticks
                // (about 2.9 s). If memory is still null, ticks continue at index 39 and keep
                // adding to the size.
                if (index >= useInstalled.size - 1 && memory != null) {
                    this.cancel()
                    // The final state is 2 or 3 depending on whether the junk-scan time is still
                    // over 10 minutes old, and the object carries the accumulated size, its text
                    // and the parsed memory.
                    var st = HomeTopScanData(topScanData.fileSize,
                            if (isDirty(CacheTimeStore.get().getJunkScanTime(), MINUTE_10)) 2 else 3,
                            "",
                            topScanData.fileSizeText,
                            memory)
                    this@HomeFragmentViewModel.topScanData.postValue(st)
                    isJunkScanning = false
                    return
                }
                isJunkScanning = true
                topScanData.state = 1
                topScanData.currentAppName = AppUtils.getAppName(useInstalled[index].packageName)

                if (isDirty(CacheTimeStore.get().getJunkScanTime(), MINUTE_10)) {
                    // Each tick adds 200 to 600 and truncates the sum. For example, 1000 + 350.7
                    // becomes 1350.
                    topScanData.fileSize = (topScanData.fileSize + (mRandom.nextFloat() * 400 + 200)).toLong()
                    topScanData.fileSizeText = BitmapSaver.formatFileSize(topScanData.fileSize)
                } else {
                    topScanData.fileSize = 0
                    topScanData.fileSizeText = StringDecoder.decode("")
                }

                // The index is clamped at the last app, so the finish check above can become true.
                if (index < useInstalled.size - 1) {
                    index++
                } else {
                    index = useInstalled.size - 1
                }
                this@HomeFragmentViewModel.topScanData.postValue(topScanData)
            }
        }, 100, 100)
    }

    /**
     * A visitTime of zero means the event was never recorded, so it always counts as dirty. The
     * comparison is strict: with a 30-minute interval, 31 minutes ago returns true, while 29 or
     * exactly 30 minutes returns false.
     */
    fun isDirty(visitTime: Long, refreshTime: Long): Boolean {
        return visitTime == 0L || System.currentTimeMillis() - visitTime > refreshTime
    }

    /**
     * Refreshes middle, then bottom, then top. The first two only edit lists that are already
     * applied, and the top refresh may start a new scan animation.
     */
    fun refreshData() {
        refreshMiddleData()
        refreshBottomToolsData()
        refreshTopData()
    }

    companion object {
        /**
         * 600,000 ms; TIME_INTERVAL_MILLS below is 1,800,000 ms, the same value as MINUTE_30.
         */
        const val MINUTE_10 = 1000L * 60 * 10
        const val MINUTE_30 = 1000L * 60 * 30
        private const val TIME_INTERVAL_MILLS = 1000 * 60 * 30L
    }
}
