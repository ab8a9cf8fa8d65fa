package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import unnamed.Router;

/** Opens the result pages as the app does: through their routes. */
final class ResultPages {
    private ResultPages() {
    }

    /** Navigates to {@code path} with {@code extras}; returns the page started, created and resumed. */
    static <T extends Activity> T open(Class<T> page, String path, Bundle extras) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Router.getInstance().build(path).with(extras).navigation(app);
        // ARouter runs the route's interceptors on its own thread, then starts the page from the main thread
        Intent started = shadowOf(app).getNextStartedActivity();
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(path + " starts a page", started);
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /** The server's setting list, as stored from the config request, with one setting. */
    static void setServerSetting(String key, String value) {
        CommonApp.getInstance().getContext().getSharedPreferences("common_setting_config", Context.MODE_PRIVATE)
                .edit().putString("config_list", "[{\"key\":\"" + key + "\",\"value\":\"" + value + "\"}]").commit();
        CommonSettingConfig.getInstance().reload();
    }

    /** Runs the main looper until the page's reward video has reported that it can't play (at most 20 s). */
    static void awaitRewardVideoFailed(Activity page) throws Exception {
        Field failed = page.getClass().getDeclaredField("recordAdLoadOrShowFail");
        failed.setAccessible(true);
        long end = System.currentTimeMillis() + 20_000;
        while (!Boolean.TRUE.equals(failed.get(page)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the ad loads that are under way fail (their answers come from other threads). */
    static void settleAds() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
