// Stand-in for Sensors Analytics' PushAutoTrackHelper (the hooks its Gradle plugin injects around PendingIntent,
// BroadcastReceiver and notification calls). Only the members the code calls; each hook does nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {

    private PushAutoTrackHelper() {
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
                                                    Intent intent, int flags) {
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode,
                                                     Intent intent, int flags) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
    }
}
