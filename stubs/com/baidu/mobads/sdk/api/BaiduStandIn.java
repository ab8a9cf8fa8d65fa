package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for Baidu's ad SDK (com.baidu.mobads, not served): the main-thread poster and the plain
 * placeholder view ("Ad" on a solid grey ground) its ads show. Every bid of the stand-in is {@link #ECPM_LEVEL}.
 */
final class BaiduStandIn {
    static final String ECPM_LEVEL = "50";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaiduStandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
