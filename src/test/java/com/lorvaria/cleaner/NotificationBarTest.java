package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.FlashlightUtils;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.view.notification.NotificationTaskAffinityTransitionActivity;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class NotificationBarTest {

    /** The app's requests (the ad positions' config, the start's reports) go to the server stand-in. */
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void appStartPostsTheOngoingNotificationWithStoredWeatherAndFunctions() {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("weather_prefs", 0).edit()
                .putString("weather_json", "{\"realTimeWeather\":{\"temperature\":21,\"skycon\":\"Sunny\",\"skyconType\":\"CLEAR_DAY\"}}")
                .putString("location_title_", "Hangzhou").commit();
        app.getSharedPreferences("notify_func_items", 0).edit().putInt("slot_1", 2).putInt("slot_2", 3).commit();

        NotifyProcess.startNotification();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("21", text(view, R.id.notify_temp_du));
        assertEquals("Hangzhou", text(view, R.id.notify_location_title));
        assertEquals("Sunny 1822", text(view, R.id.notify_weather_state));
        assertEquals(app.getString(R.string.notify_func_cpu_cooler), text(view, R.id.notify_fun_name1));
        assertEquals(app.getString(R.string.notify_func_power_saving), text(view, R.id.notify_fun_name2));
    }

    @Test
    public void actionBroadcastsToggleTheFlashlightAndOpenAFunctionThroughTheSplash() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        NotifyProcess.startNotification();
        String key = NotificationViewNew.ConstantsHolder.EXTRA_VALUE;

        boolean before = FlashlightUtils.isFlashlightOn();
        app.sendBroadcast(new Intent(NotificationActionReceiver.ACTION_NOTIFICATION_CLICK).putExtra(key, NotificationViewNew.ConstantsHolder.FLASHLIGHT_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, FlashlightUtils.isFlashlightOn());
        app.sendBroadcast(new Intent(NotificationActionReceiver.ACTION_NOTIFICATION_CLICK).putExtra(key, NotificationViewNew.ConstantsHolder.FLASHLIGHT_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, FlashlightUtils.isFlashlightOn());

        app.sendBroadcast(new Intent(NotificationActionReceiver.ACTION_NOTIFICATION_CLICK).putExtra(key, NotificationViewNew.ConstantsHolder.JUNK_CLEAN_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(CleanerADStartActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(CleanerADStartActivity.JUMP_FROM_TYPE_NOTIFICATION, splash.getIntExtra(CleanerADStartActivity.JUMP_FROM, -1));
        Intent next = AppStartTest.runSplash(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void flashlightButtonTogglesThroughTheTransitionActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        NotifyProcess.startNotification();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        View view = notification.contentView.apply(app, new FrameLayout(app));

        boolean before = FlashlightUtils.isFlashlightOn();
        view.findViewById(R.id.flashlight).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTaskAffinityTransitionActivity.class.getName(), opened.getComponent().getClassName());
        Activity transition = Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class, opened).setup().get();
        assertNotEquals(before, FlashlightUtils.isFlashlightOn());
        assertTrue(transition.isFinishing());
    }
}
