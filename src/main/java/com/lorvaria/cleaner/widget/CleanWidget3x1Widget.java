package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.AppWidgetHelper;

public class CleanWidget3x1Widget extends AppWidgetProvider {

    private CleanWidget3x1View widgetView;

    @Override
    public void onUpdate(Context context, AppWidgetManager m, int[] appWidgetIds) {
        super.onUpdate(context, m, appWidgetIds);
        if (m == null) {
            m = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            widgetView = new CleanWidget3x1View(null);
        }
        m.updateAppWidget(new ComponentName(context, CleanWidget3x1Widget.class), widgetView);
        AppWidgetHelper.reportWidgetOnce(StringDecoder.decode("HB8A"));
    }
}
