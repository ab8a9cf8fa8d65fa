/*
 * A RemoteViews for the 1x1 clean widget that wires a click broadcast onto its root. From its own
 * background HandlerThread, it then re-pushes itself to every instance of CleanWidget1x1Widget
 * every 10 seconds. The refresh thread only schedules: run hops to the main thread, where
 * updateWidget pushes the views and posts the next tick, so the loop continues for as long as the
 * process lives.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CircleProgressBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.StringDecoder;
import unnamed.AppHolder;

public class CleanWidget1x1View extends RemoteViews implements Runnable {
    private Handler refreshHandler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000;
    private static final int REFRESH_INTERVAL = 10000;
    private CircleProgressBar progressBar;
    private boolean isRefreshing;

    public CleanWidget1x1View() {
        super(AppHolder.getApplication().getPackageName(), R.layout.widget_clean_1x1);
        initWidget();
        startRefreshThread();
    }

    /**
     * code is both the extra and the PendingIntent request code, so each code gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of one that already matches. The
     * Sensors Analytics hooks receive the same arguments before and after the broadcast
     * PendingIntent is created.
     */
    private void setClickIntent(int id, int code) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), code);
        Application context = AppHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(id, pendingIntent);
    }

    private void startRefreshThread() {
        HandlerThread refreshThread = new HandlerThread(StringDecoder.decode(""));
        refreshThread.start();
        refreshHandler = new Handler(refreshThread.getLooper());
        refreshHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    private void initWidget() {
        setClickIntent(R.id.root, 8);
        setLoading(true);
    }

    private void updateWidget() {
        setLoading(false);
        AppWidgetManager.getInstance(AppHolder.getApplication())
                .updateAppWidget(new ComponentName(AppHolder.getApplication(), CleanWidget1x1Widget.class), this);
        // Re-posting only here, after the push, keeps a single pending tick; startRefreshThread
        // posted the first one.
        refreshHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    public void setLoading(boolean isLoading) {
    }

    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void run() {
        mainHandler.post(this::updateWidget);
    }
}
