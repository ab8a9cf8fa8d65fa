package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import unnamed.Router;
import unnamed.TestHost;

/** Pages the app opens by their ARouter path. */
@RunWith(RobolectricTestRunner.class)
public class RoutedStartTest {

    /** The app's requests (the ad positions' config, the start's reports) go to the server stand-in. */
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    /** Navigates the path from a running activity as the code does; returns the page it opened, created and resumed. */
    private static Activity open(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(path).navigation(from);
        Intent[] started = new Intent[1];
        // ARouter runs its interceptors on its own thread, then starts the page from the main thread.
        TestHost.waitFor(5_000, () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(path + " opens a page", started[0]);
        try {
            Class<? extends Activity> page = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(page, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void optimizationEngineAsksForTheWallpaperThenFinishes() {
        Activity page = open("/boost/OptimizationEngineActivity");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the system's live wallpaper picker is asked", ask);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, ask.intent.getAction());

        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void hotStartAdPageClosesWhenItsAdFails() {
        Activity page = open("/launch/LaunchAdActivity");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(page.isFinishing());
    }
}
