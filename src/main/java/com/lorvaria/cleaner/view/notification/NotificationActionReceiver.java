/*
 * Handles taps on the notification's buttons. onReceive reads three extras: action id, notify id
 * and view type. View type 2 goes to handleSecondaryAction, and everything else goes to
 * dispatchAction. Action 1 toggles the flashlight state and the view, action 2 opens the launch
 * activity, and other ids log events and open the launch activity in a cleared task, passing the
 * tapped action along. Shared state lives in the NewNotificationManager singleton, SettingsPrefs,
 * and the static launchedFromNotification flag.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AdManager;
import unnamed.AppEnvironment;
import unnamed.BootstrapHelper;
import unnamed.DebugLog2;
import unnamed.EventTracker3;
import unnamed.EventTracker4;
import unnamed.FlashlightState;
import unnamed.SettingsPrefs;
import unnamed.StringDecoder;

/**
 * 通知栏原始按钮点击广播接收者
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_CLICK = StringDecoder.decode("");

    //是否应用主动从点击通知栏的方式启动
    public static boolean launchedFromNotification = false;

    private void dispatchAction(Context context, int actionId, int notifyId) {

        Intent intent;

        switch (actionId) {

            case 1: {
                //手电筒状态跟着通知栏开关按钮
                NewNotificationManager manager = NewNotificationManager.getInstance();
                NotificationViewNew notificationView = manager.getNotificationView();
                // The stored flashlight state is set to the opposite of isReady. isReady is read
                // again after setEnabled to update the view.
                if (notificationView.isReady()) {
                    FlashlightState.setEnabled(false);
                } else {
                    FlashlightState.setEnabled(true);
                }

                notificationView.onFlashlightChanged(!notificationView.isReady());

                boolean shouldShowAd = AdManager.getInstance().getConfig().isAdEnabled();
                // With ads enabled, this path does not refresh the notification.
                if (!shouldShowAd) {
                    //未开启广告时在此直接刷新通知栏
                    NewNotificationManager.getInstance().refreshIfNeeded();
                }
                EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            }
            case 2: {

                // Opens the launch activity without CLEAR_TASK and records the notify setting as
                // true. Every other action id sets it to false.
                intent = new Intent(context, AppEnvironment.getConfig().getLaunchActivity());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");

                SettingsPrefs.setNotifyEnabled(true);

                break;
            }
            default: {

                String str = "";

                String clearpage = StringDecoder.decode("");
                long lastUnLockTime = SettingsPrefs.getLastTime();
                // The page label changes once at least one hour (3,600,000 ms) has passed since
                // the stored time. Only action 8 updates that time, so a second tap on 8 within
                // the hour keeps the default label.
                if (System.currentTimeMillis() - lastUnLockTime >= 60 * 60 * 1000) {
                    clearpage = StringDecoder.decode("");
                }

                // Ids 4, 8, 16 and 32 each log two events and choose the string extra. Any other
                // id logs nothing, leaves str empty, and still launches.
                switch (actionId) {
                    case 4:
                        EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), clearpage);
                        str = StringDecoder.decode("");
                        break;
                    case 8:
                        EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), clearpage);
                        SettingsPrefs.setLastTime(System.currentTimeMillis());
                        str = StringDecoder.decode("");
                        break;
                    case 16:
                        EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), clearpage);
                        str = StringDecoder.decode("");
                        break;
                    case 32:
                        EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), clearpage);
                        str = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }

                SettingsPrefs.setNotifyEnabled(false);
                launchedFromNotification = true;


                intent = new Intent(context, AppEnvironment.getConfig().getLaunchActivity());

                // CLEAR_TASK together with NEW_TASK starts the launch activity in a fresh task,
                // dropping any existing activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra(StringDecoder.decode(""), actionId);
                intent.putExtra(StringDecoder.decode(""), str);
                // A view type of 1 tells the launched activity the tap came from the primary
                // notification path.
                intent.putExtra(StringDecoder.decode(""), 1);
                context.startActivity(intent);

                NewNotificationManager manager1 = NewNotificationManager.getInstance();

                NotificationViewNew notificationView1 = manager1.getNotificationView();
                if (notificationView1 != null) {
                    // The tapped item is updated only when the manager still holds a view.
                    notificationView1.updateFuncItem(notifyId);
                }
                break;
            }

        }
    }

    /**
     * Ids 8, 16, 32 and 64 log an action. Every id, including unknown ones, then launches the
     * activity with view type 2.
     */
    private void handleSecondaryAction(Context context, int actionId) {
        switch (actionId) {
            case 8:
                EventTracker4.trackAction(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                EventTracker4.trackAction(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                EventTracker4.trackAction(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                EventTracker4.trackAction(StringDecoder.decode(""), StringDecoder.decode(""));
                break;

            default:
                break;

        }

        Intent intent = new Intent(context, AppEnvironment.getConfig().getLaunchActivity());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), actionId);
        intent.putExtra(StringDecoder.decode(""), 2);
        context.startActivity(intent);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));

        // Stops an ordered broadcast from reaching lower-priority receivers.
        abortBroadcast();

        // Defaults when extras are absent: action -1 takes the default branch and logs nothing,
        // while notify id and view type default to 1.
        int notifyActionId = intent.getIntExtra(StringDecoder.decode(""), -1);
        int notifyId = intent.getIntExtra(StringDecoder.decode(""), 1);
        int notifyViewType = intent.getIntExtra(StringDecoder.decode(""), 1);
        // Initialization runs before routing because both handlers use app-wide singletons and
        // preferences.
        BootstrapHelper.ensureInitialized(context);
        if (notifyViewType == 2) {
            handleSecondaryAction(context, notifyActionId);
        } else {
            dispatchAction(context, notifyActionId, notifyId);
        }

    }

}
