package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): the main-thread poster and the
 * plain placeholder view ("Ad" on a solid grey ground) its ads show.
 */
public final class MsdkStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MsdkStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
