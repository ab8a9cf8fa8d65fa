package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.android.arouter.core.TestProviders;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.router.service.INotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import unnamed.PreferenceFlags;

/** The app's start runs the ad SDK's start through MainAppDelegate once the privacy policy was agreed to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdSdkStartTest.AgreedApp.class)
public class AdSdkStartTest {

    /** The app on a device where the user agreed to the privacy policy; its notification provider counts posts. */
    public static class AgreedApp extends CleanerApplication {
        @Override
        public void onCreate() {
            PreferenceFlags.setFlag(true);
            TestProviders.put(INotificationService.class, CountingNotifications.class, "/test/notification");
            super.onCreate();
        }
    }

    public static class CountingNotifications implements INotificationService {
        static volatile int posts;

        @Override
        public void showNotification(Context context, int type, boolean badgeVisible, boolean rebuild) {
            posts++;
        }

        @Override
        public void init(Context context) {
        }
    }

    @Test
    public void appStartRunsSdkInit() throws InterruptedException {
        SceneAdParams params = SceneAdSdk.getParams();
        assertNotNull("the app's SDK params are built", params);
        assertEquals("Cleaner", params.getAppName());
        assertTrue("the SDK is started, not only pre-started", SceneAdSdk.isInit());
        assertEquals("the ongoing notification is posted", 1, CountingNotifications.posts);

        // Umeng, JPush run on the worker thread after 3 and 7 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        for (int i = 0; i < 50 && JPushInterface.isPushStopped(null); i++) {
            Thread.sleep(20);
        }
        assertFalse("JPush is started", JPushInterface.isPushStopped(null));
    }
}
