package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for Pangle's (CSJ) ad SDK (com.bytedance.sdk.openadsdk, not served): the main-thread poster,
 * the plain placeholder view ("Ad" on a solid grey ground), the dialog an interstitial shows in, and the extra info of
 * a loaded ad (its request id under "request_id"). An empty slot id gets {@link #NO_SLOT}.
 */
final class CsjStandIn {
    static final int NO_SLOT = 40006;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int requests;

    private CsjStandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static boolean isEmpty(String codeId) {
        return codeId == null || codeId.isEmpty();
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    static Dialog showDialog(Context context, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(context);
        TextView view = placeholder(context);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    static synchronized Map<String, Object> mediaExtra(String codeId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", codeId + "-" + (++requests));
        return extra;
    }
}
