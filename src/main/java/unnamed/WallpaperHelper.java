package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asks the system to set the app's live wallpaper, and tells whether it is the current wallpaper. Its instance keeps
 * the user's own (system) wallpaper as a bitmap, which the live wallpaper draws under its ball.
 */
public final class WallpaperHelper {
    private static final String TAG = "WallpaperHelper";
    static final String SERVICE_CLASS = "com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService";
    private static volatile WallpaperHelper instance;

    private volatile Bitmap wallpaper;

    private WallpaperHelper() {
    }

    public static WallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperHelper.class) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
            }
        }
        return instance;
    }

    /** The user's wallpaper as last read, read now if it never was; null when the system has none. */
    public Bitmap getCachedBitmap() {
        if (wallpaper == null) {
            wallpaper = readWallpaper(AppHolder.getContext());
        }
        return wallpaper;
    }

    /** The user's wallpaper as last read by {@link #onResume}; null before, the caller then asks the system. */
    public Bitmap getWallpaperBitmap() {
        return wallpaper;
    }

    /** Reads the user's wallpaper again (it may have changed while the live wallpaper was away). */
    public void onResume(Context context) {
        Bitmap bitmap = readWallpaper(context);
        if (bitmap != null) {
            wallpaper = bitmap;
        }
    }

    private static Bitmap readWallpaper(Context context) {
        Drawable drawable;
        try {
            drawable = WallpaperManager.getInstance(context).getDrawable();
        } catch (RuntimeException e) {
            Log.w(TAG, "can't read the wallpaper", e);
            return null;
        }
        if (drawable == null) {
            return readWallpaperFile(context);
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : metrics.widthPixels;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The home-screen wallpaper's own file, for when the system hands out no drawable. */
    private static Bitmap readWallpaperFile(Context context) {
        ParcelFileDescriptor file = null;
        try {
            file = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
            if (file == null) {
                return null;
            }
            try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(file)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "can't read the wallpaper file", e);
            return null;
        }
    }

    private static ComponentName serviceComponent(Context context) {
        return new ComponentName(context.getPackageName(), SERVICE_CLASS);
    }

    /** Opens the system's live-wallpaper preview of the app's wallpaper; the result comes to {@code requestCode}. */
    public static void requestSetWallpaper(Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, serviceComponent(activity));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no live wallpaper preview, opening the chooser", e);
            try {
                activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no live wallpaper chooser", e2);
            }
        }
    }

    /** Whether the app's live wallpaper is the current wallpaper. */
    public static boolean isWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null
                && context.getPackageName().equals(info.getPackageName())
                && SERVICE_CLASS.equals(info.getServiceName());
    }
}
