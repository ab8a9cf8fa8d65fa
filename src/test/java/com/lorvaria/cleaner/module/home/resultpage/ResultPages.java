package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.Router;
import unnamed.TestHost;

/** Opens the result pages as the app does: through their routes. */
final class ResultPages {
    private ResultPages() {
    }

    /** Navigates to {@code path} with {@code extras}; returns the page started, created and resumed. */
    static <T extends Activity> T open(Class<T> page, String path, Bundle extras) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Router.getInstance().build(path).with(extras).navigation(app);
        // ARouter runs the route's interceptors on its own thread, then starts the page from the main thread
        Intent[] started = new Intent[1];
        TestHost.waitFor(10_000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(path + " starts a page", started[0]);
        assertEquals(page.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, started[0]).setup().get();
    }

    /** The server's setting list, as stored from the config request, with one setting. */
    static void setServerSetting(String key, String value) {
        CommonApp.getInstance().getContext().getSharedPreferences("common_setting_config", Context.MODE_PRIVATE)
                .edit().putString("config_list", "[{\"key\":\"" + key + "\",\"value\":\"" + value + "\"}]").commit();
        CommonSettingConfig.getInstance().reload();
    }

    /** Runs the main looper until the page's reward video has reported that it can't play (at most 20 s). */
    static void awaitRewardVideoFailed(Activity page) {
        assertTrue("the reward video reports its fail", TestHost.waitFor(20_000,
                () -> Boolean.TRUE.equals(ReflectionHelpers.getField(page, "recordAdLoadOrShowFail"))));
    }

    /**
     * Runs the main looper until every ad the page has started loading has ended its load (at most 20 s): the loads
     * ask the server for their position's config on other threads. The looper's clock runs along with the wait, so
     * a loader chain's wait (5 s) for a loader that never answers ends the load as on a device.
     */
    static void settleAds(Activity page) {
        assertTrue("the page loads its ads", !workers(page).isEmpty());
        assertTrue("the page's ad loads end", TestHost.waitFor(20_000, 10, () -> !anyLoading(page)));
    }

    private static boolean anyLoading(Activity page) {
        for (AdWorker worker : workers(page)) {
            if (ReflectionHelpers.<Boolean>getField(worker, "loading")) {
                return true;
            }
        }
        return false;
    }

    /** The ad workers the page has made. */
    private static List<AdWorker> workers(Activity page) {
        List<AdWorker> workers = new ArrayList<>();
        for (Field field : page.getClass().getDeclaredFields()) {
            if (field.getType() == AdWorker.class && ReflectionHelpers.getField(page, field.getName()) != null) {
                workers.add(ReflectionHelpers.getField(page, field.getName()));
            }
        }
        return workers;
    }
}
