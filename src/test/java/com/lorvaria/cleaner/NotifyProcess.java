package com.lorvaria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.view.notification.NotificationViewNew;

import org.robolectric.util.ReflectionHelpers;

import unnamed.NotificationScheduler;
import unnamed.ProviderRouter;

/**
 * Robolectric gives each test a new Application but keeps static state. The notification manager (a singleton) may
 * then come from an earlier test: the app start's rebuild makes its views and receiver anew on this Application,
 * once the statics that still hold the earlier Application's receiver and NotificationManager are let go.
 */
final class NotifyProcess {
    private NotifyProcess() {
    }

    /** Starts the ongoing notification as the SDK initialiser does at app start (MainAppDelegate.setupNotifications). */
    static void startNotification() {
        ReflectionHelpers.setStaticField(NotificationViewNew.class, "receiver", null);
        ReflectionHelpers.setStaticField(NotificationScheduler.class, "instance", null);
        Application app = ApplicationProvider.getApplicationContext();
        ProviderRouter.getInstance().getNotificationProvider().showNotification(app, -1, true, true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
