package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import android.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.OnlyAdNetworks;
import unnamed.TestHost;

/** The launch screen (splash): its privacy consent, its ad, its permission guide. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The app's requests (the ad positions' config, the start's reports) go to the server stand-in. */
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    /** Starts the launcher activity as the system does and lets the splash run out, refusing the privacy consent. */
    static Intent runSplash(Intent extras) throws InterruptedException {
        Activity splash = startSplash(extras, false);
        declineShownDialog();
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Starts the launcher activity as the system does, answers its privacy consent (when it asks) and lets the splash's
     * ad load run out, in real time as the server answers, until the splash ends or shows its next dialog (the
     * permission guide); returns the splash.
     */
    public static Activity startSplash(Intent extras, boolean agree) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        if (extras != null) {
            launch.putExtras(extras);
        }
        Activity splash = Robolectric.buildActivity(CleanerADStartActivity.class, launch).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent instanceof AlertDialog && consent.isShowing()) {
            ((AlertDialog) consent).getButton(agree ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        TestHost.waitFor(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != consent);
        return splash;
    }

    /** Presses "cancel" on a dialog the screen shows (the permission guide), as a user who declines it. */
    public static void declineShownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** "Allow" on the permission guide opens the app's settings for a result; back from them the splash ends on Home. */
    @Test
    public void allowOnThePermissionGuideReturnsToTheSplash() throws InterruptedException {
        Activity splash = startSplash(null, false);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue("the permission guide shows", guide instanceof AlertDialog && guide.isShowing());
        ((AlertDialog) guide).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("the splash takes their return", 10003, settings.requestCode);
        assertNull("the splash waits for the settings", shadowOf(splash).getNextStartedActivityForResult());
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("back from the settings the splash goes on", next);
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
