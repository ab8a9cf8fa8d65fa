package com.lorvaria.cleaner.module.home.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    private WallpaperHost host;
    private LiveWallpaperService.LiveEngine engine;

    private void showLiveWallpaper() throws Exception {
        host = WallpaperHost.attach(Robolectric.setupService(LiveWallpaperService.class), false);
        engine = host.engine();
        host.show();
    }

    private void touch(int action, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        host.engine.dispatchPointer(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visibleEngineShowsTheBallAtTheRightEdge() throws Exception {
        showLiveWallpaper();
        assertTrue(engine.isVisible());
        assertEquals(ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(ApplicationProvider.getApplicationContext(), 52), engine.bounds.left);
        assertEquals(ScreenUtils.getScreenHeight() - DisplayUtils.dpToPx(ApplicationProvider.getApplicationContext(), 200), engine.bounds.top);
    }

    @Test
    public void tapOnTheBallOpensTheAnimationThenTheBoost() throws Exception {
        showLiveWallpaper();
        float x = engine.bounds.centerX();
        float y = engine.bounds.centerY();
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        Intent anim = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(WallpaperAnimActivity.class.getName(), anim.getComponent().getClassName());
        assertEquals(y - DisplayUtils.dpToPx(ApplicationProvider.getApplicationContext(), 52), anim.getFloatExtra("", 0f), 0.01f);

        WallpaperAnimActivity activity = Robolectric.buildActivity(WallpaperAnimActivity.class, anim).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(NewQuickenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
