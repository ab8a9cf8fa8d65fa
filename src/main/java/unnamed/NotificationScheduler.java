package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Creates notification channels and posts / cancels notifications through the system NotificationManager.
 */
public final class NotificationScheduler {
    private static final String TAG = "NotificationScheduler";
    private static volatile NotificationScheduler instance;

    private final NotificationManager manager;

    private NotificationScheduler(Context context) {
        manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationScheduler.class) {
                if (instance == null) {
                    instance = new NotificationScheduler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates (or updates) the channel on Android 8+; earlier versions have no channels.
     *
     * @param silent             no sound, vibration or lights on this channel
     * @param publicOnLockScreen show the full notification on the lock screen
     */
    public void createChannel(NotificationChannelConfig config, boolean silent, boolean publicOnLockScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(config.id, config.name, config.importance);
        if (silent) {
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.enableLights(false);
        }
        if (publicOnLockScreen) {
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        manager.createNotificationChannel(channel);
    }

    /**
     * Posts the notification built by {@code builder} on the given channel under (tag, id).
     */
    public void showNotification(String tag, int id, NotificationChannelConfig config, Notification.Builder builder,
                                 boolean autoCancel, boolean onlyAlertOnce) {
        if (manager == null || builder == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config != null) {
            builder.setChannelId(config.id);
        }
        builder.setAutoCancel(autoCancel);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        try {
            manager.notify(tag, id, builder.build());
        } catch (RuntimeException e) {
            // e.g. a RemoteViews the system cannot inflate, or notifications blocked by policy
            Log.w(TAG, "showNotification failed", e);
        }
    }

    public void cancelNotification(String tag, int id) {
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }
}
