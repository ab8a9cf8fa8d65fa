package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestHost.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.utils.ad.PreAd30006Util;
import com.lorvaria.cleaner.utils.ad.PreAd30007Util;
import com.lorvaria.server.ProductServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import kotlin.Pair;
import unnamed.CacheExpiry;
import unnamed.HostProvider;
import unnamed.JunkSizeParser;
import unnamed.OnlyAdNetworks;
import unnamed.SettingsPrefs;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class HomeTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static long write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return bytes;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }

    @Test
    public void headerScansTheJunkThenCleanOpensTheJunkCleanScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        clear(app.getCacheDir());
        clear(app.getExternalCacheDir());
        long junk = write(new File(app.getCacheDir(), "thumbs/a.dat"), 300_000)
                + write(new File(app.getExternalFilesDir(null), "download/old.apk"), 1_200_000)
                + write(new File(app.getFilesDir(), "run.log"), 50_000);
        write(new File(app.getFilesDir(), "keep.db"), 80_000); // not junk

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView size = home.findViewById(R.id.tv_clean_title);
        TextView unit = home.findViewById(R.id.tv_clean_title_tip);
        Pair<String, String> expected = JunkSizeParser.INSTANCE.formatSize(junk);
        assertTrue("the header ends on the junk found: " + size.getText() + unit.getText(), waitFor(() ->
                expected.getFirst().contentEquals(size.getText()) && expected.getSecond().contentEquals(unit.getText())));

        home.findViewById(R.id.tv_clean).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        if (asked != null) { // the user grants what the clean button asks for
            int[] granted = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            idle();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("after the permissions the junk clean screen opens", next);
        assertEquals(NewJunkCleanActivity.class.getName(), next.getComponent().getClassName());
    }

    private static QuitShowDialog pressBack(Activity home) {
        home.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("back on home shows the quit dialog", dialog instanceof QuitShowDialog && dialog.isShowing());
        return (QuitShowDialog) dialog;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void quitDialogRunsItsActionClosesAndLeavesAfterTheQuitAd() throws Exception {
        // every ad position is a Kuaishou full-screen video, whose stand-in plays through when shown
        ProductServerStub server = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        OnlyAdNetworks.use("Kuaishou");
        server.answer("", OnlyAdNetworks.oneAd("Kuaishou", 5, "1003"));
        try {
            quitDialog();
        } finally {
            server.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
            OnlyAdNetworks.clearLoadedAds();
        }
    }

    private void quitDialog() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        QuitShowDialog dialog = pressBack(home);
        dialog.findViewById(R.id.tv_bt).performClick();
        idle();
        assertFalse("the button closes the dialog", dialog.isShowing());
        Intent action = shadowOf(home).getNextStartedActivity();
        assertEquals("the button runs the offered cleaning", NewJunkCleanActivity.class.getName(), action.getComponent().getClassName());

        dialog = pressBack(home);
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse("the close icon closes the dialog", dialog.isShowing());

        dialog = pressBack(home);
        // the quit ad loads from the position config through the Kuaishou stand-in
        QuitShowDialog shown = dialog;
        assertTrue("the quit ad loads", waitFor(() -> {
            try {
                return (Boolean) field(shown, "adLoaded");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        dialog.dispatchKeyEvent(back);
        assertTrue("one back keeps the dialog", dialog.isShowing());
        dialog.dispatchKeyEvent(back);
        idle();
        assertFalse("the quit ad played and closed", dialog.isShowing());
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertNotNull("closing the quit ad leaves the app", leave);
        assertEquals(null, leave.getComponent());
    }

    /** The factory keeps the page the home was opened from, which the home's pop-up ad skip reads. */
    @Test
    public void newInstanceKeepsTheSourcePage() {
        assertEquals("push", ((HomeFragmentEx) HomeFragmentEx.newInstance("push")).fromePage);
    }

    /**
     * Every ad position is a Kuaishou full-screen video (its stand-in plays through when shown): the home's pop-up ad
     * saves the time it showed, and the pop-up ad util shows its ad again at the next display after one closed.
     */
    @Test
    public void popUpAdsShowAndCountFromTheirShow() throws Exception {
        ProductServerStub server = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        OnlyAdNetworks.use("Kuaishou");
        server.answer("", OnlyAdNetworks.oneAd("Kuaishou", 5, "1003"));
        Application app = ApplicationProvider.getApplicationContext();
        // the server's setting: the home pop-up's position, at most one an hour, no wait after another pop-up
        app.getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit()
                .putString("config_list", "[{\"key\":\"home_ad_config\",\"value\":\"1,3600,0\"}]").commit();
        CommonSettingConfig.getInstance().reload();
        try {
            long before = System.currentTimeMillis();
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertTrue("the home pop-up ad shows and saves when", waitFor(() ->
                    CacheExpiry.getLong(home, StringDecoder.decrypt(""), 0L) >= before));

            int[] closed = {0};
            PreAd30006Util.INSTANCE.setCallback(() -> {
                closed[0]++;
                return null;
            });
            for (int display = 1; display <= 2; display++) {
                SettingsPrefs.setAdAllowed(true);
                SettingsPrefs.setPreloadAllowed(true);
                PreAd30006Util.INSTANCE.showAd(home);
                int shown = display;
                assertTrue("display " + display + " shows the ad to its close", waitFor(() -> closed[0] == shown));
            }
        } finally {
            PreAd30006Util.INSTANCE.setCallback(null);
            PreAd30006Util.INSTANCE.destroyAd();
            app.getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit().clear().commit();
            CommonSettingConfig.getInstance().reload();
            server.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
            OnlyAdNetworks.clearLoadedAds();
        }
    }

    @Test
    public void popUpAdUtilLoadsNoAdWhileAdsAreOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsPrefs.setAdAllowed(false);
        SettingsPrefs.setPreloadAllowed(true);
        try {
            PreAd30007Util.INSTANCE.showAd(activity);
            assertNull("no ad worker is made", ReflectionHelpers.getField(PreAd30007Util.INSTANCE, "adWorker"));
        } finally {
            PreAd30007Util.INSTANCE.destroyAd();
            SettingsPrefs.setPreloadAllowed(false);
        }
    }
}
