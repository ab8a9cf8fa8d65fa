/*
 * A trampoline activity opened from the notification. For action 1 it flips the stored flashlight
 * state to the opposite of the view's isReady, updates the view, and refreshes the notification;
 * for any action it then finishes immediately.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.EventTracker4;
import unnamed.FlashlightState;
import unnamed.StringDecoder;

/**
 * 通知栏点击的中转界面，处理手电筒开关后立即关闭
 */
public class NotificationTaskAffinityTransitionActivity extends Activity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        // A missing extra yields -1, which matches no case, so the activity only finishes.
        int actionId = intent.getIntExtra(StringDecoder.decode(""), -1);

        switch (actionId) {
            case 1:
                //手电筒状态跟着通知栏开关按钮
                NewNotificationManager manager = NewNotificationManager.getInstance();
                NotificationViewNew notificationView = manager.getNotificationView();
                if (notificationView.isReady()) {
                    FlashlightState.setEnabled(false);
                } else {
                    FlashlightState.setEnabled(true);
                }
                boolean enabled = !notificationView.isReady();
                notificationView.onFlashlightChanged(enabled);

                // Unlike the receiver's action 1 path, this always attempts a refresh regardless
                // of the ad setting.
                NewNotificationManager.getInstance().refreshIfNeeded();
                EventTracker4.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
        // Reached for every action id, so the activity never stays on screen.
        finish();
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }


}
