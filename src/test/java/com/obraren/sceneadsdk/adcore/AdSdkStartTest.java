package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import unnamed.PreferenceFlags;

/**
 * The app's start runs the ad SDK's start through MainAppDelegate once the privacy policy was agreed to and the
 * product server (a loopback stand-in here) judged the device's channel a promotion one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdSdkStartTest.AgreedApp.class)
public class AdSdkStartTest {

    /** The app on a device where the user agreed to the privacy policy. */
    public static class AgreedApp extends CleanerApplication {
        @Override
        public void onCreate() {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/api/activate/prejudge", exchange -> {
                    byte[] body = "{\"code\":200,\"activityChannel\":\"promo\",\"isNatureChannel\":false}"
                            .getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                });
                server.start();
                System.setProperty("cleaner.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            PreferenceFlags.setFlag(true);
            super.onCreate();
        }
    }

    @Test
    public void appStartRunsSdkInit() throws InterruptedException {
        for (int i = 0; i < 300 && !SceneAdSdk.isInit(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SceneAdParams params = SceneAdSdk.getParams();
        assertNotNull("the app's SDK params are built", params);
        assertEquals("Cleaner", params.getAppName());
        assertTrue("the SDK is started, not only pre-started", SceneAdSdk.isInit());
        assertEquals("the server's channel is kept", "promo", PreferenceFlags.getStringValue());
        NotificationManager notifications = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("the ongoing notification is posted", 1, shadowOf(notifications).getAllNotifications().size());

        // Umeng, JPush run on the worker thread after 3 and 7 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        for (int i = 0; i < 50 && JPushInterface.isPushStopped(null); i++) {
            Thread.sleep(20);
        }
        assertFalse("JPush is started", JPushInterface.isPushStopped(null));
    }
}
