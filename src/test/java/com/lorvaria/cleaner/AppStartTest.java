package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import android.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.server.ProductServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.HostProvider;
import unnamed.OnlyAdNetworks;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ProductServerStub server;

    /** The app's requests (the ad positions' config, the start's reports) go to the server stand-in. */
    @Before
    public void startServer() throws Exception {
        server = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
    }

    /** Starts the launcher activity as the system does and lets the splash run out; returns the next activity started. */
    static Intent runSplash(Intent extras) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        if (extras != null) {
            launch.putExtras(extras);
        }
        Activity splash = Robolectric.buildActivity(CleanerADStartActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        declineShownDialog();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Presses "cancel" on a dialog the screen shows (the permission guide), as a user who declines it. */
    static void declineShownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashEndsOnHome() {
        Intent next = runSplash(null);
        assertNotNull("the splash starts the next screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashAdComesFromTheServersPositionConfigAndItsShowIsReported() throws Exception {
        // the server's position config names the GDT stand-in's splash (every position asks it: their ids are hidden)
        server.answer("", OnlyAdNetworks.oneAd("GDT", 7, "g-splash"));
        OnlyAdNetworks.use("GDT");
        try {
            assertNotNull(runSplash(null));
        } finally {
            OnlyAdNetworks.clearLoadedAds();
        }
        String received = server.getReceived().toString();
        // the ad statistics' event names are hidden (""): the splash ad's show is the one such event
        assertTrue("the splash ad's show is reported: " + received, received.contains("{\"event\":\"\""));
    }
}
