package com.obraren.sceneadsdk.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

/** The dialog an interstitial native ad is shown in. */
public class NativeInteractionDialog extends Dialog {
    public NativeInteractionDialog(Activity activity) {
        super(activity);
    }
}
