package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.lorvaria.cleaner.AppStartTest;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.module.launchad.LaunchAdActivity;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.lorvaria.server.ProductServerStub;

import java.io.IOException;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;

import unnamed.AdSdkBootstrap;
import unnamed.AdSdkController;
import unnamed.AdSourceManager;
import unnamed.HostProvider;
import unnamed.MainAppDelegate;
import unnamed.PreferenceFlags;
import unnamed.TestHost;

/**
 * The app's start pre-starts the ad SDK through its entry AdSdkBootstrap with MainAppDelegate, and the splash asks the
 * privacy consent: agreed, the product server (a loopback stand-in here) judges the device's channel, and for a
 * promotion one the SDK starts and registers the wake-up listener; refused, the SDK stays pre-started. Either way the
 * splash's and the hot-start page's ad loads, the server giving a position config, end in the SDK's fail path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdSdkStartTest.FreshSdkApp.class)
public class AdSdkStartTest {

    /** The app on a first start, with the product server's stand-in, a fresh SDK and a recorded wake-up function. */
    public static class FreshSdkApp extends CleanerApplication {
        @Override
        public void onCreate() {
            try {
                SERVER = ProductServerStub.start();
                // the prejudge's answer and every ad position's config (both ask the root): one network, which the SDK
                // doesn't have
                SERVER.answer("", "{\"code\":0,\"msg\":\"\",\"data\":[],\"activityChannel\":\"promo\",\"isNatureChannel\":false,"
                        + "\"stgId\":\"all\",\"adConfig\":[{\"adId\":\"a1\",\"adPlatform\":\"CSJ\",\"adType\":1,\"ecpm\":20,\"priority\":1}]}");
                WAKEUP.registered = 0;
                System.setProperty(HostProvider.SERVER_URL_PROPERTY, SERVER.getUrl());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // the SDK starts once per process and the test host keeps statics: mark it not started and without its ad
            // source manager, forget the notification receiver an earlier test's app registered; record the wake-up
            // listener's registration
            ReflectionHelpers.setStaticField(NotificationViewNew.class, "receiver", null);
            ReflectionHelpers.setStaticField(SceneAdSdk.class, "sInitialized", false);
            ReflectionHelpers.setStaticField(AdSourceManager.class, "sInstance", null);
            ReflectionHelpers.setField(AdSdkController.getInstance(), "functionWakeup", WAKEUP);
            // a first start: no consent and no channel kept (the store outlives a test here)
            PreferenceFlags.setEnabled(false);
            PreferenceFlags.setStringValue("");
            PreferenceFlags.setFlag(false);
            super.onCreate();
        }
    }

    /** The SDK's wake-up function, counting the registrations of its listener. */
    static final class RecordingWakeup implements FunctionWakeup {
        int registered;

        @Override
        public boolean isMob() {
            return false;
        }

        @Override
        public boolean isUMeng() {
            return false;
        }

        @Override
        public void registerWakeupListener() {
            registered++;
        }

        @Override
        public void setEnable(boolean enable) {
        }
    }

    static final RecordingWakeup WAKEUP = new RecordingWakeup();

    static ProductServerStub SERVER;

    @After
    public void restoreWakeup() {
        ReflectionHelpers.setField(AdSdkController.getInstance(), "functionWakeup", null);
        SERVER.stop();
        System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
    }

    /** Opens the hot-start ad page and waits until its ad load has ended and closed it. */
    private static void hotStartPageCloses() throws InterruptedException {
        Activity page = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        assertTrue("the hot-start page's ad load ends", TestHost.waitFor(page::isFinishing));
    }

    @Test
    public void agreedConsentStartsTheSdk() throws InterruptedException {
        assertTrue("the app starts the SDK through its entry with the app's initializer",
                AdSdkBootstrap.getAdHelper() instanceof MainAppDelegate);
        assertNotNull("the SDK is pre-started with the app's params", SceneAdSdk.getParams());
        assertFalse("the SDK waits for the privacy consent", SceneAdSdk.isInit());

        // the splash asks the consent; the user agrees
        Activity splash = AppStartTest.startSplash(null, true);
        TestHost.waitFor(SceneAdSdk::isInit);
        SceneAdParams params = SceneAdSdk.getParams();
        assertNotNull("the app's SDK params are built", params);
        assertEquals("Cleaner", params.getAppName());
        assertTrue("the SDK is started, not only pre-started", SceneAdSdk.isInit());
        assertEquals("the SDK's start registers the wake-up listener", 1, WAKEUP.registered);
        assertEquals("the server's channel is kept", "promo", PreferenceFlags.getStringValue());
        NotificationManager notifications = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("the ongoing notification is posted", 1, shadowOf(notifications).getAllNotifications().size());
        AppStartTest.declineShownDialog();
        assertEquals("the splash goes on", HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        hotStartPageCloses();

        // Umeng, JPush run on the worker thread after 3 and 7 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        TestHost.waitFor(1_000, () -> !JPushInterface.isPushStopped(null));
        assertFalse("JPush is started", JPushInterface.isPushStopped(null));
    }

    @Test
    public void refusedConsentKeepsThePreStart() throws InterruptedException {
        hotStartPageCloses();
        Activity splash = AppStartTest.startSplash(null, false);
        AlertDialog consent = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("the splash asks the consent",
                ApplicationProvider.getApplicationContext().getString(R.string.privacy_dialog_title),
                shadowOf(consent).getTitle().toString());
        AppStartTest.declineShownDialog();
        assertEquals("the splash goes on", HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("no channel is asked for nor kept", "", PreferenceFlags.getStringValue());
        assertFalse("the SDK stays pre-started", SceneAdSdk.isInit());
    }
}
