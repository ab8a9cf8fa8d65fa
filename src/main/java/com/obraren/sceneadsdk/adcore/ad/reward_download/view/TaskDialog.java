package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;

/** The dialog that prompts to install a downloaded reward app (shown by DownloadTaskManager over the top activity). */
public class TaskDialog extends Dialog {
    public TaskDialog(Activity activity) {
        super(activity);
    }
}
