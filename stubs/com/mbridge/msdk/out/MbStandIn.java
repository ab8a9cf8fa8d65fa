package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for Mintegral's ad SDK (com.mbridge, not served): the main-thread poster and the plain
 * placeholder view ("Ad" on a solid grey ground). An empty unit id can't load.
 */
final class MbStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MbStandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static boolean isEmpty(String unitId) {
        return unitId == null || unitId.isEmpty();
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
