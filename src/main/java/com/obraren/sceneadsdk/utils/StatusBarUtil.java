package com.obraren.sceneadsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent status bar drawn over by the page, dark or light icons, and its height.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Lets the page draw under a transparent status bar. */
    public static void setTranslate(Activity activity) {
        setTranslate(activity, true);
    }

    public static void setTranslate(Activity activity, boolean shouldSetTransparent) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (shouldSetTransparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * A status bar of black at {@code statusBarAlpha} (0-255), with dark icons when {@code dark}; {@code luminance}
     * (0-255) is the page's brightness under the bar: above the middle the icons are made dark as well.
     */
    public static void setStatusBar(Activity activity, boolean dark, int statusBarAlpha, int luminance) {
        setTranslate(activity, false);
        activity.getWindow().setStatusBarColor(Color.argb(Math.max(0, Math.min(255, statusBarAlpha)), 0, 0, 0));
        if (dark || luminance > 127) {
            enableLightStatusBar(activity);
        }
    }

    /** Dark icons on a light status bar. */
    public static void enableLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Gives a placeholder view the status bar's height. */
    public static void setFadeStatusBarHeight(Context context, View statusBar) {
        if (statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        int height = getStatusBarHeight(context.getResources());
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        statusBar.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The status bar's height, or 24dp where the system doesn't say. */
    public static int getStatusBarHeightFit(Resources res) {
        int height = getStatusBarHeight(res);
        return height > 0 ? height : Math.round(24 * res.getDisplayMetrics().density);
    }

    /** Lets a dialog's window cover the status bar. */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
