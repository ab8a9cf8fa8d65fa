package unnamed;

import android.app.Activity;
import android.content.Context;

/** Wallpaper prompt opened from a route; same work as {@link WallpaperHelper}. */
public final class WallpaperRequester {
    /** Where the prompt came from (an analytics value). */
    public static String wallpaperSource;

    private WallpaperRequester() {
    }

    public static void requestWallpaper(Activity activity, int requestCode) {
        WallpaperHelper.requestSetWallpaper(activity, requestCode);
    }

    public static boolean isWallpaperSet(Context context) {
        return WallpaperHelper.isWallpaperSet(context);
    }
}
