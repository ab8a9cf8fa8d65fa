/*
 * Builds and keeps up to date the custom notification view: a RemoteViews whose buttons carry
 * PendingIntents, whose weather and shortcut slots are filled from cached preferences, and which
 * checks staleness flags every ten seconds. The constructor binds each button through
 * setClickAction, reads flashlight and weather state, then starts the background HandlerThread
 * whose handler calls run(). run() hops to the main thread to refresh settings and the junk and
 * power flags, asks NewNotificationManager to refresh, and reschedules itself, so the loop lasts
 * until stopHandlers() clears both handlers. Taps come back as broadcasts to a single receiver
 * shared through the companion, and launchAction maps feature codes to screens.
 */
package com.lorvaria.cleaner.view.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean
import com.lorvaria.base.bean.weather.bean.RealTimeBean
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CircleProgressBar
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.CPU_COOLER_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.FLASHLIGHT_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.FUNC_ONE_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.FUNC_TWO_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.JUNK_CLEAN_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.NOTIFY_LAYOUT_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.PHONE_BOOST_CODE
import com.lorvaria.cleaner.view.notification.NotificationViewNew.ConstantsHolder.POWER_SAVING_CODE
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.AdManager
import unnamed.AdStateHelper
import unnamed.AppHolder
import unnamed.AppNavigator
import unnamed.CacheExpiry
import unnamed.CacheTimeStore
import unnamed.EventTracker4
import unnamed.FuncItemProvider
import unnamed.PrefsStore2
import unnamed.SettingsPrefs
import unnamed.StringDecoder
import unnamed.Statistics
import unnamed.WeatherIconMapper
import unnamed.WeatherPrefs

/**
 * Extends RemoteViews so the instance itself is what the notification displays; as a Runnable it
 * is the task posted to delayHandler and posted again by run().
 */
class NotificationViewNew(layoutId: Int) : RemoteViews(AppHolder.getApplication().packageName, layoutId), Runnable {
    /**
     * Handler on handlerThread's looper; null until restartHandlerThread() runs, hence the null
     * checks in stopHandlers() and run().
     */
    private var delayHandler: Handler? = null
    private var progressBar: CircleProgressBar? = null
    private var progressVisible: Boolean = false
    private val handlerThread = HandlerThread(StringDecoder.decode(""))
    private var junkStale: Boolean = false
    private var powerStale: Boolean = false
    /**
     * Background drawables for the shortcut slots, picked once per instance by ROM; the yellow one
     * marks slot one in updateWeather().
     */
    private val normalBackground = if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val yellowBackground = if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow
    /**
     * Starting at -1 means the first refreshSettings() call stores the reloaded value unless that
     * value is itself -1.
     */
    private var lastSetting = -1
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Set only by onFlashlightChanged(), so isReady() reports the last flashlight state read or
     * passed in.
     */
    private var ready = false
    private val startTime: Long

    /**
     * Each bind step writes its view state and PendingIntent at once; restartHandlerThread() only
     * schedules the first run() ten seconds out.
     */
    init {
        ensureInit()
        bindNotifyLayout()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        updateFlashlight()
        restartHandlerThread()
        updateWeather()
        bindFunctionItems()
        startTime = AdStateHelper.getStartTime()

        // receiver lives in the companion and is shared by all instances: building a new view
        // unregisters the previous receiver first, so one remains registered afterwards.
        if (receiver != null) {
            AppHolder.getApplication().unregisterReceiver(receiver)
            receiver = null
        }
        val intentFilter = IntentFilter(StringDecoder.decode(""))
        receiver = NotificationActionReceiver()
        AppHolder.getApplication().registerReceiver(receiver, intentFilter)
        Statistics.trackEvent(StringDecoder.decode(""), "", "")
    }

    private fun bindCpuCooler() {
        setClickAction(R.id.cpu_cooler, CPU_COOLER_CODE)
    }

    private fun updateFlashlight() {
        var isFlashlightOn: Boolean
        // Any exception from the flashlight query counts as off, so a failed query leaves ready
        // false instead of aborting construction.
        try {
            isFlashlightOn = FlashlightUtils.isFlashlightOn()
        } catch (e: Exception) {
            e.printStackTrace()
            isFlashlightOn = false
        }
        onFlashlightChanged(isFlashlightOn)
        setClickAction(R.id.flashlight, FLASHLIGHT_CODE)
    }

    /**
     * The item's jumpRootKey becomes the PendingIntent code and the slot number travels as the
     * type extra; only slot two's background is reset here, slot one's is set by updateWeather().
     */
    private fun bindFunctionItems() {
        var item: NotifyFuncItem = FuncItemProvider.getFuncItem(FUNC_ONE_CODE)
        setClickAction(R.id.notify_bg_fun1, item.jumpRootKey, FUNC_ONE_CODE)
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        setTextViewText(R.id.notify_fun_name1, item.name)
        item = FuncItemProvider.getFuncItem(FUNC_TWO_CODE)
        setClickAction(R.id.notify_bg_fun2, item.jumpRootKey, FUNC_TWO_CODE)
        setImageViewResource(R.id.notify_fun_bg2, normalBackground)
        setImageViewResource(R.id.notify_fun_icon2, item.icon)
        setTextViewText(R.id.notify_fun_name2, item.name)
    }

    private fun bindNotifyLayout() {
        // Type 0 separates the whole-layout tap from button taps, which use the default 1 or a
        // slot number.
        setClickAction(R.id.notify_layout, NOTIFY_LAYOUT_CODE, 0)
    }

    private fun bindPhoneBoost() {
        refreshSettings(true)
        setClickAction(R.id.phone_boost, PHONE_BOOST_CODE)
    }


    private fun bindJunkClean() {
        setClickAction(R.id.junk_clean, JUNK_CLEAN_CODE)
        updateJunkState(true)
    }

    private fun bindPowerSaving() {
        setClickAction(R.id.power_saving, POWER_SAVING_CODE)
        updatePowerState(true)
    }

    // Code 1 opens an activity, every other code is delivered as a broadcast.
    @JvmOverloads
    private fun setClickAction(id: Int, code: Int, type: Int = 1) {
        val pendingIntent: PendingIntent
        // Code 1 is FLASHLIGHT_CODE, but a shortcut whose jumpRootKey is 1 also takes this branch;
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an Activity.
        if (code == 1) {
            val context1 = AppHolder.getApplication()
            val intent = Intent()
            intent.setClass(context1, NotificationTaskAffinityTransitionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode(""), code)
            intent.putExtra(StringDecoder.decode(""), type)
            // The analytics hooks wrap creation, called with the same context, code, intent and
            // flags as the real getActivity call.
            PushAutoTrackHelper.hookIntentGetActivity(context1, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // The code doubles as request code; with FLAG_UPDATE_CURRENT a later call with the
            // same code and an equal Intent reuses the same PendingIntent and replaces its extras,
            // so those extras belong to the latest caller.
            pendingIntent = PendingIntent.getActivity(context1, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context1, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            // All broadcast clicks share this one action and are told apart by the code and type
            // extras and the request code.
            val intent = Intent(StringDecoder.decode(""))
            intent.putExtra(StringDecoder.decode(""), code)
            intent.putExtra(StringDecoder.decode(""), type)
            val context = AppHolder.getApplication()
            PushAutoTrackHelper.hookIntentGetBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        setOnClickPendingIntent(id, pendingIntent)
    }

    fun isReady(): Boolean = ready

    /**
     * Feature codes 2 to 32 are distinct powers of two; FUNC_ONE_CODE and FUNC_TWO_CODE are slot
     * numbers passed as the type extra and reuse the values 1 and 2.
     */
    object ConstantsHolder {
        const val FLASHLIGHT_CODE = 1
        const val NOTIFY_LAYOUT_CODE = 2
        const val JUNK_CLEAN_CODE = 8
        const val CPU_COOLER_CODE = 4
        const val POWER_SAVING_CODE = 16
        const val PHONE_BOOST_CODE = 32
        const val FUNC_ONE_CODE = 1
        const val FUNC_TWO_CODE = 2
        @JvmField
        val ACTION_NOTIFY_CLICK = StringDecoder.decode("")
        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_VALUE = StringDecoder.decode("")
    }

    /**
     * run() reschedules itself only from inside its main-thread post, so removing the pending run
     * from delayHandler and every main-thread message ends the loop whichever half is pending.
     */
    fun stopHandlers() {
        if (delayHandler != null) {
            delayHandler!!.removeCallbacks(this)
        }
        mainHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Only records the state for isReady(); no view is changed here.
     */
    fun onFlashlightChanged(isOn: Boolean) {
        ready = isOn
    }

    /**
     * Six hours is 21,600,000 ms, within Int range; with the last stamp at 09:00 and now 15:30 the
     * gap is 6.5 h, so the stamp moves to now and both slots are rebound, while at 14:59 nothing
     * changes; stamping first makes later calls in the window do nothing.
     */
    fun refreshFunctionItemsIfStale() {
        val currentTimeMillis = System.currentTimeMillis()
        val notifyTime = SettingsPrefs.getLastNotifyTime()
        val sixHours = 6 * 3600 * 1000
        if (currentTimeMillis - notifyTime >= sixHours) {
            SettingsPrefs.setLastNotifyTime(currentTimeMillis)
            var item: NotifyFuncItem = FuncItemProvider.getFuncItem(FUNC_ONE_CODE)
            setClickAction(R.id.notify_bg_fun1, item.jumpRootKey, FUNC_ONE_CODE)
            setImageViewResource(R.id.notify_fun_icon1, item.icon)
            setTextViewText(R.id.notify_fun_name1, item.name)
            item = FuncItemProvider.getFuncItem(FUNC_TWO_CODE)
            setClickAction(R.id.notify_bg_fun2, item.jumpRootKey, FUNC_TWO_CODE)
            setImageViewResource(R.id.notify_fun_bg2, normalBackground)
            setImageViewResource(R.id.notify_fun_icon2, item.icon)
            setTextViewText(R.id.notify_fun_name2, item.name)
        }
    }

    // A shortcut slot (FUNC_ONE_CODE / FUNC_TWO_CODE) was used: it moves on to another function.
    fun updateFuncItem(slot: Int) {
        // Any slot other than 1 or 2 is ignored; advance() runs before getFuncItem(), so the slot
        // shows the next item, and its background is left as it is.
        when (slot) {
            FUNC_ONE_CODE -> {
                FuncItemProvider.advance(slot)
                val item: NotifyFuncItem = FuncItemProvider.getFuncItem(slot)
                setClickAction(R.id.notify_bg_fun1, item.jumpRootKey, FUNC_ONE_CODE)
                setImageViewResource(R.id.notify_fun_icon1, item.icon)
                setTextViewText(R.id.notify_fun_name1, item.name)
            }
            FUNC_TWO_CODE -> {
                FuncItemProvider.advance(slot)
                val item: NotifyFuncItem = FuncItemProvider.getFuncItem(slot)
                setClickAction(R.id.notify_bg_fun2, item.jumpRootKey, FUNC_TWO_CODE)
                setImageViewResource(R.id.notify_fun_icon2, item.icon)
                setTextViewText(R.id.notify_fun_name2, item.name)
            }
        }
    }

    fun refreshSettings(force: Boolean) {
        // The reload runs on every call, including each ten-second poll from run().
        CommonSettingConfig.getInstance().reload()
        val newValue = CommonSettingConfig.getInstance().settingValue
        if (newValue != lastSetting) {
            lastSetting = newValue
        }
    }

    fun updateJunkState(force: Boolean) {
        // junkStale always ends equal to the stale test, whatever force is; stale means more than
        // two hours (7,200,000 ms) since the stored timestamp, so three hours ago gives true, one
        // hour ago false, and exactly two hours is not stale.
        val storedValue = PrefsStore2.getStoredLongFallback()
        val isStale = System.currentTimeMillis() - storedValue > TWO_HOURS_MS
        if (isStale) {
            if (force || !junkStale) {
                junkStale = true
            }
        } else if (force || junkStale) {
            junkStale = false
        }
    }

    fun updatePowerState(force: Boolean) {
        // Same rule as updateJunkState(), timed from CacheTimeStore's power time and kept in
        // powerStale.
        val savedTime = CacheTimeStore.getInstance().powerTime
        val isStale = System.currentTimeMillis() - savedTime > TWO_HOURS_MS
        if (isStale) {
            if (force || !powerStale) {
                powerStale = true
            }
        } else if (force || powerStale) {
            powerStale = false
        }
    }

    fun updateWeather() {
        // Cached JSON is parsed with fastjson; a parse error or a missing realtime block returns
        // before any view is touched, and an empty string skips the block entirely.
        val weatherJson = WeatherPrefs.getWeatherJson()
        // A null value falls through; parsing it yields no weather and returns below.
        if (weatherJson == null || !weatherJson.isEmpty()) {
            var realTime: RealTimeBean? = null
            try {
                val weatherBean = JSON.parseObject(weatherJson, GeneralWeatherBean::class.java)
                if (weatherBean != null) {
                    realTime = weatherBean.realTimeWeather
                }
            } catch (ignored: Exception) {
            }
            if (realTime == null) return

            val cityCode = CommonApp.Companion.getInstance().cityCode
            setTextViewText(R.id.notify_location_title, WeatherPrefs.getLocationTitle(cityCode))
            val temp = realTime.temperature
            setImageViewResource(R.id.notify_weather_icon, WeatherIconMapper.getIconRes(realTime.skyconType))

            // The ROM check decides the text layout: for a temperature of 20 that ROM shows 17/21
            // with the sky text separate, while others show 20 and append 17 and 21 after the sky
            // text, joined by a decoded separator.
            if (RomUtils.isXiaomi()) {
                setTextViewText(R.id.notify_temp_du, "${temp - 3}/${temp + 1}")
                setTextViewText(R.id.notify_weather_state, realTime.skycon)
            } else {
                setTextViewText(R.id.notify_temp_du, "${temp}")
                setTextViewText(R.id.notify_weather_state, "${realTime.skycon} ${temp - 3}${StringDecoder.decode("")}${temp + 1}")
            }
            val currentTimeMillis = System.currentTimeMillis()
            // 3,600,000 ms is one hour: when the last weather time is an hour or more old, slot
            // one gets the yellow background and its warning; otherwise both revert.
            if (currentTimeMillis - SettingsPrefs.getLastWeatherTime() >= 3600000) {
                setImageViewResource(R.id.notify_fun_bg1, yellowBackground)
                setViewVisibility(R.id.notify_fun_warning1, View.VISIBLE)
            } else {
                setImageViewResource(R.id.notify_fun_bg1, normalBackground)
                setViewVisibility(R.id.notify_fun_warning1, View.GONE)
            }
        }
    }

    /**
     * Runs on handlerThread, but all work is posted to the main thread, which schedules the next
     * run ten seconds later on delayHandler; the NewNotificationManager refresh is skipped while
     * ads are disabled.
     */
    override fun run() {
        mainHandler?.post {
            refreshSettings(false)
            updateJunkState(false)
            updatePowerState(false)
            if (!AdManager.getInstance().config.isAdDisabled()) {
                NewNotificationManager.getInstance().refreshIfNeeded()
            }
            delayHandler?.postDelayed(this@NotificationViewNew, POST_DELAY_MS.toLong())
        }
    }

    /**
     * Binds delayHandler to the thread's looper and schedules the first run() ten seconds out;
     * from then on run() keeps the cycle going.
     */
    private fun restartHandlerThread() {
        if (handlerThread.isAlive) {
            handlerThread.quit()
        }
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        handler.postDelayed(this, POST_DELAY_MS.toLong())
        delayHandler = handler
    }

    private fun ensureInit() {}

    /**
     * receiver is held here rather than per instance so a new NotificationViewNew can find and
     * unregister the previous receiver.
     */
    companion object Companion {
        private const val POST_DELAY_MS = 10 * 1000
        private var receiver: NotificationActionReceiver? = null
        private const val TWO_HOURS_MS = 2 * 3600 * 1000L

        @JvmStatic
        fun launchAction(context: Context, type: Int) {
            EventTracker4.onEvent(StringDecoder.decode(""))
            when(type) {
                CPU_COOLER_CODE -> {
                    AppNavigator.launchCpuCooler(context)
                    CacheExpiry.trackClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                JUNK_CLEAN_CODE -> {
                    AppNavigator.launchJunkCleanForTarget(context, StringDecoder.decode(""))
                    CacheExpiry.trackClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                POWER_SAVING_CODE -> {
                    AppNavigator.launchCpuCoolerNewTask(context)
                    CacheExpiry.trackClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                PHONE_BOOST_CODE -> {
                    // FLAG_ACTIVITY_NEW_TASK is set because the caller's context may not be an
                    // Activity; startActivitySafely performs the launch.
                    val intent = Intent()
                    intent.setClass(context, NewQuickenActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppNavigator.startActivitySafely(context, intent)
                    CacheExpiry.trackClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        }
    }
}
