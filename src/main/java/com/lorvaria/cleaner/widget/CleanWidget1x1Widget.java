/*
 * App-widget provider for the 1x1 clean widget. Enabling and disabling set a widget-enabled flag
 * in AdStateHelper and report an event. Each update pushes one shared CleanWidget1x1View to all
 * instances of this provider.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.AdStateHelper;
import unnamed.AppWidgetHelper;
import unnamed.EventTracker4;

public class CleanWidget1x1Widget extends AppWidgetProvider {
    /** One per process: Android makes a new provider for each broadcast, and each view runs its own refresh thread. */
    private static CleanWidget1x1View widgetView;

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AdStateHelper.setWidgetEnabled(false);
        EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), AppWidgetHelper.widgetTag);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AdStateHelper.setWidgetEnabled(true);
        EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), AppWidgetHelper.widgetTag);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager m, int[] appWidgetIds) {
        super.onUpdate(context, m, appWidgetIds);
        // Falls back to the application's AppWidgetManager when none is passed in.
        if (m == null) {
            m = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // Built only on the first update; the view then keeps itself current through its own
        // refresh loop, so later updates just push it again.
        if (widgetView == null) {
            widgetView = new CleanWidget1x1View();
        }
        m.updateAppWidget(new ComponentName(context, CleanWidget1x1Widget.class), widgetView);
        AppWidgetHelper.reportWidgetOnce(StringDecoder.decode(""));
    }
}
