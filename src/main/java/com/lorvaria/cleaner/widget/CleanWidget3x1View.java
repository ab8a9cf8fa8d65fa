/*
 * A RemoteViews for the 3x1 widget with three tappable items. Each item shows an idle purple look,
 * or a red look within 30 minutes of a clean on the same day. Construction wires each item's click
 * broadcast, draws all items and starts a background HandlerThread that ticks every 10 seconds.
 * Each tick hops to the main thread, calls the optional callback, and redraws and pushes the view
 * to CleanWidget3x1Widget only when the cleaned state has flipped. refreshAllItems redraws without
 * pushing, for a caller that pushes afterwards.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.StringDecoder;
import unnamed.AppHolder;
import unnamed.AdStateHelper;
import unnamed.DateUtil;

public class CleanWidget3x1View extends RemoteViews implements Runnable {
    private final Handler mainHandler;
    private final Callback callback;
    private Handler refreshHandler;
    /** The state the items show: each update adds its actions to this view for good, so a refresh applies them only when it changes. */
    private boolean showsCleaned = isRecentlyCleaned();
    private static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000;
    private static final int REFRESH_INTERVAL = 10000;
    /**
     * Each code serves as both the extra and the request code of an item's click PendingIntent.
     */
    public final static int PHONE_BOOST_CODE = 32;
    public final static int JUNK_CLEAN_CODE = 8;
    public final static int SPEED_UP_CODE = 64;
    public final static int POWER_SAVING_CODE = 16;

    public interface Callback {
        void onRefresh();
    }

    public CleanWidget3x1View(Callback callback) {
        super(AppHolder.getApplication().getPackageName(), R.layout.widget_clean_3x1);
        this.callback = callback;
        mainHandler = new Handler(Looper.getMainLooper());
        initLayout();

        initPhoneBoostItem();

        initJunkCleanItem();

        initPowerSavingItem();

        startRefreshThread();
    }

    /**
     * 当天且30分钟内清理过
     */
    private boolean isRecentlyCleaned() {
        long curTime = System.currentTimeMillis();
        long cleanTime = AdStateHelper.getLastCleanTime();
        // Both conditions must hold. A clean at 10:00 read at 10:20 gives 1,200,000 ms, inside the
        // 1,800,000 ms window, so the result is true. A clean at 23:50 read at 00:05 is only 15
        // minutes old but falls on another day, so the result is false.
        return DateUtil.isSameDay(cleanTime, curTime) && curTime - cleanTime <= 30 * 60 * 1000;
    }

    private void setClickIntent(int id, int code) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // The fixed extra 2 travels with the item code, and the code is also the request code, so
        // each item gets its own PendingIntent.
        intent.putExtra(StringDecoder.decode(""), 2);
        intent.putExtra(StringDecoder.decode(""), code);
        Application context = AppHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(id, pendingIntent);
    }

    private int getStatusColor(boolean isRecentCleaned) {
        return isRecentCleaned ? AppHolder.getColor(R.color.color_ff3434) : AppHolder.getColor(R.color.color_4f525d);
    }

    /** The colour the code names, or, where its name is hidden (empty), the state's colour resource. */
    private int colorOf(String color, boolean isRecentCleaned) {
        return color.isEmpty() ? getStatusColor(isRecentCleaned) : Color.parseColor(color);
    }

    private void startRefreshThread() {
        HandlerThread refreshThread = new HandlerThread(StringDecoder.decode(""));
        refreshThread.start();
        refreshHandler = new Handler(refreshThread.getLooper());
        refreshHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    private void initLayout() {
    }

    private void initJunkCleanItem() {
        setClickIntent(R.id.junk_clean, JUNK_CLEAN_CODE);
        updateJunkClean();
    }

    private void initPhoneBoostItem() {
        // updateSpeedUp runs before initPowerSavingItem, so updatePowerSaving, called later,
        // overwrites the power-saving icon and title that updateSpeedUp also writes.
        updateSpeedUp();
        setClickIntent(R.id.phone_boost, PHONE_BOOST_CODE);
    }

    private void initPowerSavingItem() {
        setClickIntent(R.id.power_saving, POWER_SAVING_CODE);
        updatePowerSaving();
    }

    private void refreshWidget() {
        if (callback != null) {
            callback.onRefresh();
        }
        // For example, after a clean at 10:00 the items show red. The first tick after 10:30 sees
        // false, flips the flag, redraws the three items and pushes once. Later ticks push nothing
        // until another clean.
        if (showsCleaned != isRecentlyCleaned()) {
            showsCleaned = !showsCleaned;
            updateSpeedUp();
            updateJunkClean();
            updatePowerSaving();
            AppWidgetManager.getInstance(AppHolder.getApplication())
                    .updateAppWidget(new ComponentName(AppHolder.getApplication(), CleanWidget3x1Widget.class), this);
        }
        // Rescheduled whether or not anything changed, which keeps one pending tick per view.
        refreshHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    /**
     * Resyncs the flag and redraws all items, but does not call updateAppWidget; the caller must
     * push the view itself.
     */
    public void refreshAllItems() {
        showsCleaned = isRecentlyCleaned();
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
    }

    /**
     * Sets the idle icon, text and colour first and overrides them when recently cleaned.
     * RemoteViews replays its actions in order, so the later colour wins.
     */
    public void updateSpeedUp() {
        int icon = R.drawable.ic_91widget_speed_up_purple;
        String text = StringDecoder.decode("");
        setTextColor(R.id.speed_up_title, colorOf(StringDecoder.decode(""), false));
        if (isRecentlyCleaned()) {
            icon = R.drawable.ic_91widget_speed_up_red;
            text = StringDecoder.decode("");
            setTextColor(R.id.speed_up_title, colorOf(StringDecoder.decode(""), true));
        }
        setImageViewResource(R.id.speed_up_icon, icon);
        setTextViewText(R.id.speed_up_title, text);
        // Also writes the speed-up icon and text into the power-saving slot; every caller runs
        // updatePowerSaving afterwards, which replaces them.
        setImageViewResource(R.id.power_saving_icon, icon);
        setTextViewText(R.id.power_saving_title, text);

    }

    public void updateJunkClean() {
        int icon = R.drawable.ic_91widget_junk_clean_purple;
        String text = StringDecoder.decode("");
        setTextColor(R.id.junk_clean_title, colorOf(StringDecoder.decode(""), false));
        // The bubble is hidden first and shown only in the cleaned state, so leaving that state
        // hides it again.
        setViewVisibility(R.id.junk_clean_bubble, View.GONE);
        if (isRecentlyCleaned()) {
            icon = R.drawable.ic_91widget_junk_clean_red;
            text = StringDecoder.decode("");
            setViewVisibility(R.id.junk_clean_bubble, View.VISIBLE);
            setTextColor(R.id.junk_clean_title, colorOf(StringDecoder.decode(""), true));
        }
        setImageViewResource(R.id.junk_clean_icon, icon);
        setTextViewText(R.id.junk_clean_title, text);
    }

    public void updatePowerSaving() {
        int icon = R.drawable.ic_91widget_power_saving_purple;
        String text = StringDecoder.decode("");
        setTextColor(R.id.power_saving_title, colorOf(StringDecoder.decode(""), false));
        if (isRecentlyCleaned()) {
            icon = R.drawable.ic_91widget_power_saving_red;
            text = StringDecoder.decode("");
            setTextColor(R.id.power_saving_title, colorOf(StringDecoder.decode(""), true));
        }
        setImageViewResource(R.id.power_saving_icon, icon);
        setTextViewText(R.id.power_saving_title, text);

    }

    @Override
    public void run() {
        // Runs on the refresh thread; refreshWidget touches the views and the callback, so it is
        // posted to the main looper.
        mainHandler.post(this::refreshWidget);
    }


}
