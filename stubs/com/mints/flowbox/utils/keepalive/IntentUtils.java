package com.mints.flowbox.utils.keepalive;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the keep-alive library's IntentUtils (not served): starts the activity as a new task. */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static void startActivityNew(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
