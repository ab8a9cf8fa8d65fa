/*
 * Caches screen density, width and height in static fields. The first call to getDensity,
 * getScreenHeight or getScreenWidth reads DisplayMetrics once and fills all three, and later calls
 * return the cached value. getRealScreenHeight always queries the display and overwrites the
 * cached height, so getScreenHeight returns that value afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {

    /**
     * Zero means not yet read; each getter reloads the metrics while its own field is still zero.
     */
    private static float density;
    
    private static int screenWidth;
    private static int screenHeight;

    /**
     * @return 屏幕密度
     */
    public static float getDensity(Context context) {
        // Any earlier getter call has already filled this field, so the display is queried only on
        // the first call.
        if (density > 0) {
            return density;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        density = dm.density;

        return density;
    }

    /**
     * 获取真实手机屏幕高度
     *
     * @param context context
     * @return 高度
     */
    public static int getRealScreenHeight(Context context) {
        int screenHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize is used from API 17, getSize from API 13, and getHeight below that.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(point);
            screenHeight = point.y;
        } else if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(point);
            screenHeight = point.y;
        } else {
            screenHeight = display.getHeight();
        }
        // Replaces the cached DisplayMetrics height, so later getScreenHeight calls return this
        // value and the width stays as first read.
        ScreenMetrics.screenHeight = screenHeight;
        return screenHeight;
    }

    /**
     * 获取屏幕高度
     *
     * @param context context
     * @return 高度
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight > 0) {
            return screenHeight;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        density = dm.density;

        return screenHeight;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context context
     * @return 宽度
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth > 0) {
            return screenWidth;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        density = dm.density;

        return screenWidth;
    }

}
