package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The tip shown while a video ad plays (e.g. what watching it earns): shown when the video starts, hidden when it
 * ends. One per process.
 */
public final class VideoAdFloatController {
    private static volatile VideoAdFloatController sInstance;

    private final Context context;
    private Toast toast;
    private String tip;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sInstance == null) {
            synchronized (VideoAdFloatController.class) {
                if (sInstance == null) {
                    sInstance = new VideoAdFloatController(context);
                }
            }
        }
        return sInstance;
    }

    /** Shows the tip; an empty tip shows nothing. */
    public void showTip(String tip) {
        hideTip();
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        this.tip = tip;
        toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        toast.show();
    }

    public void hideTip() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        tip = null;
    }

    /** The tip showing now, null when none. */
    public String getTip() {
        return tip;
    }
}
