/*
 * Maintains one ongoing notification whose custom view is kept inside a shared
 * Notification.Builder. The constructor registers two receivers, builds the builder, attaches the
 * view and creates the channel. Callers change button state through setNotificationOption or
 * clearNotificationOption, and both funnel into refreshIfNeeded and then refreshNotification.
 * refreshNotification reposts under the current tag and id, rebuilding the builder and view when
 * forced or after enough posts. A refresh broadcast drives refreshPeriodically, which at most
 * every ten minutes moves the notification to a fresh id and tag and cancels the old one. After
 * each post, channel and permission state are reported at most once a day.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AdStateHelper;
import unnamed.AppEnvironment;
import unnamed.AppHolder;
import unnamed.DateUtil;
import unnamed.EventTracker4;
import unnamed.MainThreadExecutor;
import unnamed.NotificationChannelConfig;
import unnamed.NotificationScheduler;
import unnamed.NotificationUtils;
import unnamed.NotifyConfig;
import unnamed.PermissionHelper;
import unnamed.PreferenceFlags;
import unnamed.StringDecoder;

public class NewNotificationManager {
    private static final String ACTION_BROADCAST = StringDecoder.decode("");
    private static final String CHANNEL_ID = StringDecoder.decode("");
    private static final String CHANNEL_NAME = StringDecoder.decode("");
    private static final int DEFAULT_NOTIFY_ID = NotifyConfig.Defaults.NOTIFY_ID;
    /**
     * The tag is always the decimal form of the id; refreshPeriodically advances both together.
     */
    private static final String DEFAULT_NOTIFY_TAG = String.valueOf(DEFAULT_NOTIFY_ID);
    /* 每500次刷新通知栏重建RemoteView */
    private static final int MAX_REFRESH_COUNT = 500;
    /**
     * Replaced by createNotificationBuilder. attachNotificationView dereferences it, so the
     * builder must exist before the view is attached.
     */
    private Notification.Builder builder;
    private NotificationViewNew notificationView;
    /**
     * Starts at 0, so the first refreshPeriodically call always passes the ten-minute check.
     */
    private long lastRefreshTime;
    /**
     * Counts posts since the last rebuild. The check happens before the increment, so after a
     * rebuild the count reads 1 and the 502nd post from the start is the one that triggers a
     * rebuild.
     */
    private int refreshCount;

    private NotificationChannelConfig channel = null;
    private int currentNotifyId = DEFAULT_NOTIFY_ID;
    private String currentNotifyTag = DEFAULT_NOTIFY_TAG;

    public NewNotificationManager() {
        // Each construction registers two more receivers with the application context. The
        // holder's single INSTANCE is the construction that getInstance uses.
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        CommonApp.getInstance().getContext().registerReceiver(receiver, new IntentFilter(StringDecoder.decode("")));

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        CommonApp.getInstance().getContext().registerReceiver(new NotificationRefreshReceiver(), filter);
        // The builder has to be created before attachNotificationView, which calls setVisibility
        // and setContent on it.
        createNotificationBuilder();
        attachNotificationView();
        NotificationScheduler.getInstance(CommonApp.getInstance().getContext()).createChannel(getChannel(), true, true);
    }

    public static NewNotificationManager getInstance() {
        // Holder idiom: INSTANCE is built when the holder class is first initialized, and the JVM
        // runs that initialization once and thread-safely.
        return InstanceHolder.getInstance();
    }

    private void attachNotificationView() {
        // createNotificationView reuses a non-null view, so a new view is created only after
        // refreshNotification has nulled the old one.
        notificationView = createNotificationView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置在锁屏界面上显示此Notification
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (notificationView != null) {
            builder.setContent(notificationView);
        }
    }

    private void createNotificationBuilder() {
        Intent intent = new Intent(ACTION_BROADCAST);
        Context context = CommonApp.getInstance().getContext();
        // The analytics hooks wrap getBroadcast. Request code 0 with FLAG_UPDATE_CURRENT makes
        // every rebuild reuse the same PendingIntent, with its extras updated.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new Notification.Builder(CommonApp.getInstance().getContext())
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE) //避免声音震动
                .setSmallIcon(AppEnvironment.getConfig().getSmallIconRes())
                .setWhen(System.currentTimeMillis())
                .setOngoing(true).setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(pendingIntent);
    }

    /**
     * type 8, 16 or 32 picks the view element to update. Any other value changes nothing, but a
     * refresh is still attempted.
     */
    public void setNotificationOption(int type, boolean badgeVisible) {
        //更新通知栏按钮状态
        if (notificationView != null) {
            switch (type) {
                case 8:
                    notificationView.updatePowerState(badgeVisible);
                    break;
                case 16:
                    notificationView.updateJunkState(badgeVisible);
                    break;
                case 32:

                    notificationView.refreshSettings(badgeVisible);
                    break;
            }
        }
        refreshIfNeeded();
    }

    public NotificationViewNew getNotificationView() {
        return notificationView;
    }

    public void refreshIfNeeded() {
        boolean enabled = PreferenceFlags.isCachedFlag();
        // The post is skipped only when both the cached flag and the enabled flag are true.
        if (!(enabled && PreferenceFlags.isFlagEnabled())) {
            refreshNotification(false);
        }
    }

    public NotificationChannelConfig getChannel() {
        if (channel == null) {

            channel = new NotificationChannelConfig(CHANNEL_ID, CHANNEL_NAME);
            // The importance is set only on Android N and above; older releases keep whatever
            // NotificationChannelConfig defaults to.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                channel.importance = NotificationManager.IMPORTANCE_DEFAULT;
            }
        }
        return channel;
    }

    public void refreshNotification(boolean forceRebuild) {
        // For example, refreshCount 501 meets the threshold even with forceRebuild false, so the
        // builder and view are rebuilt and the count restarts.
        boolean needRefresh = (forceRebuild || (refreshCount > MAX_REFRESH_COUNT));
        if (needRefresh) {
            if (notificationView != null) {
                // The old view's handlers are stopped before it is dropped; otherwise they would
                // keep running against a view that is no longer posted.
                notificationView.stopHandlers();
                notificationView = null;
            }
            refreshCount = 0;
            createNotificationBuilder();
            attachNotificationView();
        }
        refreshCount++;

        // Reposting with the same tag and id replaces the existing notification rather than adding
        // a second one.
        NotificationScheduler.getInstance(AppHolder.getAppContext()).showNotification(currentNotifyTag, currentNotifyId, getChannel(), builder, false, true);

        if (notificationView != null) {

            notificationView.updateWeather();
            notificationView.refreshFunctionItemsIfStale();


        }

        // Each report is sent when the stored date is missing or differs from today. The date is
        // saved only after sending, so a disabled channel or a missing permission is checked again
        // on every refresh.
        MainThreadExecutor.post(() -> {

            String lastSentDate = AdStateHelper.getLastChannelReportDate();

            if (lastSentDate == null || !lastSentDate.equals(DateUtil.getTodayString())) {
                if (NotificationUtils.isChannelEnabled(CommonApp.getInstance().getContext(), CHANNEL_ID)) {
                    EventTracker4.trackEvent(StringDecoder.decode(""), "");
                    AdStateHelper.saveChannelReportDate();
                }
            }

            String today2 = AdStateHelper.getLastPermissionReportDate();

            if (today2 == null || !today2.equals(DateUtil.getTodayString())) {
                if (PermissionHelper.hasPermission(CommonApp.getInstance().getContext())) {
                    EventTracker4.trackProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdStateHelper.savePermissionReportDate();
                }
            }
        });


    }

    /**
     * Same dispatch as setNotificationOption, but it always passes false.
     */
    public void clearNotificationOption(int type) {
        //更新通知栏按钮状态
        if (notificationView != null) {
            switch (type) {
                case 8:
                    notificationView.updatePowerState(false);
                    break;
                case 16:
                    notificationView.updateJunkState(false);
                    break;
                case 32:
                    notificationView.refreshSettings(false);
                    break;
            }
        }
        refreshIfNeeded();
    }

    public NotificationViewNew createNotificationView() {
        if (notificationView == null) {

            // The small layout is used on Xiaomi ROMs and the big one everywhere else. The choice
            // is made only when no view exists yet.
            int layoutId =   R.layout.notification_view_big_layout;
            if (RomUtils.isXiaomi()) {
                layoutId = R.layout.notification_view_small_layout;
            }

            notificationView = new NotificationViewNew(layoutId);
        }
        return notificationView;
    }

    public void refreshPeriodically() {
        // 10 * 60 * 1000 = 600000 ms, which is the minimum gap between two periodic refreshes.
        if (System.currentTimeMillis() - lastRefreshTime < 10 * 60 * 1000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        int oldNotifyId = currentNotifyId;
        String oldNotifyTag = String.valueOf(currentNotifyId);
        // For example, an id of 5 gives an old tag of "5" and a new id 6 with tag "6".
        currentNotifyTag = String.valueOf(++currentNotifyId);

        boolean notificationRebuilt = PreferenceFlags.isCachedFlag();
        if (!(notificationRebuilt && PreferenceFlags.isFlagEnabled())) {
            // The rebuilt notification is posted under the new tag and id before the old one is
            // cancelled. When both flags are true, nothing new is posted but the old notification
            // is still cancelled.
            refreshNotification(true);
        }
        NotificationScheduler.getInstance(CommonApp.getInstance().getContext()).cancelNotification(oldNotifyTag, oldNotifyId);

    }

    public static class InstanceHolder {
        private static final NewNotificationManager INSTANCE = new NewNotificationManager();

        private InstanceHolder() {
        }

        public static NewNotificationManager getInstance() {
            return INSTANCE;
        }
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder.decode("").equals(action)) {

                }
            }
        }
    }

    /**
     * An inner, non-static class so it can call refreshPeriodically on the manager that registered
     * it.
     */
    public final class NotificationRefreshReceiver extends BroadcastReceiver {
        private NotificationRefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            String hostAction = StringDecoder.decode("");
            // Only the refresh action triggers a periodic refresh; empty or other actions are
            // ignored.
            if (hostAction.equals(action)) {

                NewNotificationManager.this.refreshPeriodically();

            }
        }
    }


}
