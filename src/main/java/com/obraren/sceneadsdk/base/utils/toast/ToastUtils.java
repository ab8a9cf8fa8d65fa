package com.obraren.sceneadsdk.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * Shows one toast at a time: a new message replaces the one on screen.
 */
public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showSingleToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ThreadUtils.runInUIThread(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    public static Toast makeText(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }
}
