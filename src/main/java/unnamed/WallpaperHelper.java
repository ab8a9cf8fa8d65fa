package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Asks the system to set the app's live wallpaper, and tells whether it is the current wallpaper. */
public final class WallpaperHelper {
    private static final String TAG = "WallpaperHelper";
    static final String SERVICE_CLASS = "com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService";

    private WallpaperHelper() {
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
