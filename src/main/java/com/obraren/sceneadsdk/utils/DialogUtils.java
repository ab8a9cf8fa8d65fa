package com.obraren.sceneadsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.obraren.sceneadsdk.R;

/**
 * The SDK's small dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A dialog with a spinning progress bar that the user can't dismiss, shown while something loads. */
    public static Dialog createProcessDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.SceneSdkCustomDialog);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        return dialog;
    }
}
