package com.obraren.sceneadsdk.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import com.obraren.sceneadsdk.R;

/**
 * Home-screen widget that shows the app's icon and name and opens the app when tapped.
 * Pinned by unnamed.AppWidgetHelper.requestNewAppWidget, refreshed by unnamed.WidgetRefresher.
 */
public class NewAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context));
    }

    public static RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_new_app);
        ApplicationInfo info = context.getApplicationInfo();
        PackageManager pm = context.getPackageManager();
        if (info.icon != 0) {
            views.setImageViewResource(R.id.widget_new_app_icon, info.icon);
        }
        views.setTextViewText(R.id.widget_new_app_label, pm.getApplicationLabel(info));
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            views.setOnClickPendingIntent(R.id.widget_new_app_root, PendingIntent.getActivity(context, 0, launch, flags));
        }
        return views;
    }
}
