package com.lorvaria.cleaner.module.home.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.WindowManager;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Binds a wallpaper service as the system's wallpaper manager does (IWallpaperService.attach), so the service makes
 * its engine and the engine gets its surface, then shows it. Test host only.
 */
final class WallpaperHost {
    final IWallpaperEngine engine;

    private WallpaperHost(IWallpaperEngine engine) {
        this.engine = engine;
    }

    static WallpaperHost attach(WallpaperService service, boolean preview) throws Exception {
        // Robolectric's display has no committed state; the engine shows only on a display that is on.
        DisplayManagerGlobal displays = DisplayManagerGlobal.getInstance();
        DisplayInfo info = displays.getDisplayInfo(Display.DEFAULT_DISPLAY);
        info.committedState = Display.STATE_ON;
        ReflectionHelpers.callInstanceMethod(Shadow.extract(displays), "changeDisplay",
                ClassParameter.from(int.class, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo.class, info));

        IWallpaperService binder = IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        IWallpaperConnection connection = new IWallpaperConnection.Stub() {
            @Override public void attachEngine(IWallpaperEngine e, int displayId) { attached[0] = e; }
            @Override public void engineShown(IWallpaperEngine e) { }
            @Override public android.os.ParcelFileDescriptor setWallpaper(String name) { return null; }
            @Override public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int displayId) { }
            @Override public void onLocalWallpaperColorsChanged(android.graphics.RectF area, android.app.WallpaperColors colors, int displayId) { }
        };
        binder.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 1920, new Rect(),
                Display.DEFAULT_DISPLAY, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        return new WallpaperHost(attached[0]);
    }

    <T extends WallpaperService.Engine> T engine() {
        return ReflectionHelpers.getField(engine, "mEngine");
    }

    void show() throws Exception {
        engine.setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
