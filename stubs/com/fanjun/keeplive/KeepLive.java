package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;

import unnamed.KeepLiveListener;

/**
 * Stand-in for the KeepLive library (com.fanjun.keeplive, not served), which keeps the app alive with a foreground
 * service and its notification. Here starting the work posts the foreground notification (its icon, texts and content
 * view) through the notification manager and tells the listener it is working; nothing else is kept alive.
 */
public final class KeepLive {
    /** The id of the posted foreground notification. */
    public static final int NOTIFICATION_ID = 13691;
    private static final String CHANNEL_ID = "keep_live";

    public enum RunMode {
        ENERGY, ROGUE
    }

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode runMode, ForegroundNotification foregroundNotification,
                                 KeepLiveListener listener) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(application, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(application);
        }
        builder.setSmallIcon(foregroundNotification.getIconRes())
                .setContentTitle(foregroundNotification.getTitle())
                .setContentText(foregroundNotification.getDescription())
                .setOngoing(true);
        if (foregroundNotification.getContentView() != null) {
            builder.setCustomContentView(foregroundNotification.getContentView());
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        if (listener != null) {
            listener.onWorking();
        }
    }
}
