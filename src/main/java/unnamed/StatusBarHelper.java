/*
 * Static pass-through helpers for status bar appearance and height: every method hands its
 * arguments unchanged to StatusBarUtil and returns the util's result, and apply chains three of
 * those calls in a fixed order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class StatusBarHelper {

    /** The pages' immersive status bar: drawn over, dark icons; {@code statusBarView}, when given, takes its height. */
    public static void apply(Activity activity, View statusBarView) {
        StatusBarUtil.setTranslate(activity);
        StatusBarUtil.enableLightStatusBar(activity);
        StatusBarUtil.setFadeStatusBarHeight(activity, statusBarView);
    }

    public static void setTranslate(Activity activity) {
        StatusBarUtil.setTranslate(activity);
    }

    public static void setTranslate(Activity activity, boolean shouldSetTransparent) {
    	StatusBarUtil.setTranslate(activity, shouldSetTransparent);
    }

    /**
     * dark, statusBarAlpha and luminance are passed through as given, so their accepted ranges are
     * those of StatusBarUtil.
     */
    public static void setStatusBar(@NonNull Activity activity, boolean dark, int statusBarAlpha, int luminance) {
    	StatusBarUtil.setStatusBar(activity, dark, statusBarAlpha, luminance);
    }

    public static void enableLightStatusBar(Activity activity) {
    	StatusBarUtil.enableLightStatusBar(activity);
    }

    public static void setFadeStatusBarHeight(Context context, View statusBar) {
    	StatusBarUtil.setFadeStatusBarHeight(context, statusBar);
    }

    public static int getStatusBarHeight(Resources res) {
    	return StatusBarUtil.getStatusBarHeight(res);
    }

    public static int getStatusBarHeightFit(Resources res) {
    	return StatusBarUtil.getStatusBarHeightFit(res);
    }

    /**
     * Works on a dialog's window rather than an activity.
     */
    public static void translateDialog(Window window) {
    	StatusBarUtil.translateDialog(window);
	}
}
