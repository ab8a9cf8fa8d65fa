package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for Tencent's GDT ad SDK (com.qq.e, not served): the main-thread poster, the plain placeholder
 * view ("Ad" on a solid grey ground) and the dialog an interstitial shows in. Every ad's eCPM is {@link #ECPM} cents
 * (its eCPM level, the price in yuan, is {@link #ECPM_LEVEL}); an empty slot id gets {@link #NO_SLOT}.
 */
public final class GdtStandIn {
    public static final int ECPM = 6000;
    public static final String ECPM_LEVEL = "60";
    public static final int NO_SLOT = 4001;
    /** How long a splash shows before it is dismissed. */
    public static final long SPLASH_MILLIS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GdtStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    public static boolean isEmpty(String slotId) {
        return slotId == null || slotId.isEmpty();
    }

    public static AdError noSlot() {
        return new AdError(NO_SLOT, "no slot id");
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    /** Shows the placeholder in a dialog: a click on it is reported, closing the dialog is reported. */
    public static Dialog showDialog(Context context, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(context);
        TextView view = placeholder(context);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
