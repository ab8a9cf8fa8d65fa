package com.lorvaria.cleaner.module.home.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResetWallpaperServiceTest {

    @Test
    public void visibleEngineDrawsAFrameOnItsSurface() throws Exception {
        ResetWallpaperService service = Robolectric.setupService(ResetWallpaperService.class);
        WallpaperHost host = WallpaperHost.attach(service, false);
        ResetWallpaperService.WallpaperEngine engine = host.engine();
        host.show();
        shadowOf(Looper.getMainLooper()).idle();
        Canvas canvas = ReflectionHelpers.getField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas");
        String drawn = ((ShadowCanvas) Shadow.extract(canvas)).getDescription();
        // The host has no system wallpaper, so the frame is the code's own fallback: black.
        assertTrue(drawn, drawn.contains("draw color " + Color.BLACK));
    }
}
