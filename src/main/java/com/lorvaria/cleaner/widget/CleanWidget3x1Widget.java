/*
 * Provider for the 3x1 widget. The first update builds the shared CleanWidget3x1View, and later
 * updates redraw its items for the current clean state. Each update pushes the view to all
 * instances of this provider and reports the widget with a fixed tag.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.AppWidgetHelper;

public class CleanWidget3x1Widget extends AppWidgetProvider {

    /** One per process: Android makes a new provider for each broadcast, and each view runs its own refresh thread. */
    private static CleanWidget3x1View widgetView;

    @Override
    public void onUpdate(Context context, AppWidgetManager m, int[] appWidgetIds) {
        super.onUpdate(context, m, appWidgetIds);
        if (m == null) {
            m = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            widgetView = new CleanWidget3x1View(null);
        } else {
            // Needed because the view's own ticks redraw only when the cleaned state flips.
            widgetView.refreshAllItems();
        }
        m.updateAppWidget(new ComponentName(context, CleanWidget3x1Widget.class), widgetView);
        AppWidgetHelper.reportWidgetOnce(StringDecoder.decode("HB8A"));
    }
}
