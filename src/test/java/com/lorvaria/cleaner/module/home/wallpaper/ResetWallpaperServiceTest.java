package com.lorvaria.cleaner.module.home.wallpaper;

import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ResetWallpaperServiceTest {

    /** Shows the service's engine (as the preview or as the wallpaper) and returns what its frame drew. */
    private static String drawnFrame(boolean preview) throws Exception {
        ResetWallpaperService service = Robolectric.setupService(ResetWallpaperService.class);
        WallpaperHost host = WallpaperHost.attach(service, preview);
        ResetWallpaperService.WallpaperEngine engine = host.engine();
        // frames are drawn off the main thread; the first, on attach, goes to the test host's surface, which has no size
        BooleanSupplier drawn = () -> !ReflectionHelpers.<Boolean>getField(engine, "mDrawing");
        assertTrue(TestHost.waitFor(20_000, drawn));
        // a device's surface has the size the host asked for
        Canvas canvas = new Canvas();
        ((ShadowLegacyCanvas) Shadow.extract(canvas)).setWidth(1080);
        ((ShadowLegacyCanvas) Shadow.extract(canvas)).setHeight(1920);
        ReflectionHelpers.setField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas", canvas);
        host.show();
        assertTrue(TestHost.waitFor(20_000, drawn));
        return ((ShadowCanvas) Shadow.extract(canvas)).getDescription();
    }

    @Test
    public void previewDrawsThePreviewImage() throws Exception {
        String drawn = drawnFrame(true);
        // a picture, not the black fallback: the preview image is the only one there (no system wallpaper, no copy)
        assertTrue(drawn, drawn.startsWith("Bitmap") && !drawn.contains("draw color"));
    }

    @Test
    public void visibleEngineDrawsAFrameOnItsSurface() throws Exception {
        String drawn = drawnFrame(false);
        // The host has no system wallpaper, so the frame is the code's own fallback: black.
        assertTrue(drawn, drawn.contains("draw color " + Color.BLACK));
    }
}
