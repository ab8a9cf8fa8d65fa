package com.lorvaria.cleaner.widget.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Tells whether a widget of the app's is on the home screen.
 */
public final class WidgetClearBoostBatteryUpdateUtil {
    public static final WidgetClearBoostBatteryUpdateUtil INSTANCE = new WidgetClearBoostBatteryUpdateUtil();

    private WidgetClearBoostBatteryUpdateUtil() {
    }

    public boolean isWidgetAdded(Context context, Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        return manager != null && manager.getAppWidgetIds(new ComponentName(context, provider)).length > 0;
    }
}
