package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for Kuaishou's ad SDK (com.kwad, not served): the main-thread poster and the plain
 * placeholder view ("Ad" on a solid grey ground). Every ad's eCPM is {@link #ECPM} cents.
 */
final class KsStandIn {
    static final int ECPM = 4000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsStandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
