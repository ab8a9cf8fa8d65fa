/*
 * Holds what a foreground service needs for its notification: a channel id and name, a
 * notification id, an optional ready-made notification, and a flag for recreating the channel.
 * Instances come only from Builder, whose build fills a missing channel id or name with defaults.
 * If no notification was given, one is built on first request from default strings and an arrow
 * icon on the configured channel, then cached. The class targets API 26 because it uses the
 * channel-aware Notification.Builder constructor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.R;

@TargetApi(26)
public class ForegroundServiceConfig {
    private static final String DEFAULT_CHANNEL_ID = "filedownloader_channel";
    private static final String DEFAULT_CHANNEL_NAME = "Filedownloader";
    private static final int DEFAULT_ICON = android.R.drawable.arrow_down_float;
    
    private String notificationChannelId;
    private String notificationChannelName;
    private int notificationId;
    private Notification notification;
    /**
     * This flag is only stored and returned; nothing in this class acts on it.
     */
    private boolean needRecreateChannelId;

    private ForegroundServiceConfig() {
    }

    public void setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public String getNotificationChannelName() {
        return notificationChannelName;
    }

    public void setNotificationChannelName(String notificationChannelName) {
        this.notificationChannelName = notificationChannelName;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setNeedRecreateChannelId(boolean recreateChannelId) {
        this.needRecreateChannelId = recreateChannelId;
    }

    /**
     * The first call without a notification builds one and keeps it, so later calls return the
     * same object and ignore their context. Because build always sets a channel id, the default
     * notification always has a channel.
     */
    public Notification getNotification(Context context) {
        if (notification == null) {
            if (FileDownloadLogger.enabled)
                FileDownloadLogger.d(this, "build default notification");
            notification = buildDefaultNotification(context);
        }

        return notification;
    }

    private Notification buildDefaultNotification(Context context) {
        final String title = context.getString(R.string.default_filedownloader_notification_title);
        final String content = context.getString(R.string.default_filedownloader_notification_content);
        // The Notification.Builder(Context, String) constructor exists only from API 26 onward.
        Notification.Builder builder = new Notification.Builder(context, notificationChannelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(DEFAULT_ICON);

        return builder.build();
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public boolean isNeedRecreateChannelId() {
        return needRecreateChannelId;
    }

    @Override
    public String toString() {
        return "ForegroundServiceConfig{"
                + "notificationId=" + notificationId
                + ", notificationChannelId='" + notificationChannelId + '\''
                + ", notificationChannelName='" + notificationChannelName + '\''
                + ", notification=" + notification
                + ", needRecreateChannelId=" + needRecreateChannelId
                + '}';
    }
    

    /**
     * Builder fields start as null, 0 and false. build treats a null channel id or name and a zero
     * notification id as unset, while a null notification stays null until getNotification builds
     * one.
     */
    public static class Builder {
        private int notificationId;
        private String channelId;
        private String channelName;
        private Notification notification;
        private boolean needRecreateChannelId;

        public ForegroundServiceConfig build() {
            ForegroundServiceConfig config = new ForegroundServiceConfig();
            config.setNotificationChannelId(channelId == null ? DEFAULT_CHANNEL_ID : channelId);
            config.setNotificationChannelName(channelName == null ? DEFAULT_CHANNEL_NAME : channelName);
            // A zero id is replaced with the value of DEFAULT_ICON.
            config.setNotificationId(notificationId == 0 ? DEFAULT_ICON : notificationId);
            config.setNeedRecreateChannelId(needRecreateChannelId);
            config.setNotification(notification);
            return config;
        }

        public Builder notificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder notification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public Builder needRecreateChannelId(boolean recreateChannelId) {
            this.needRecreateChannelId = recreateChannelId;
            return this;
        }
    }
}
