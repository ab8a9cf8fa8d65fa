package com.obraren.sceneadsdk.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Starts an activity while the app may be in the background: through a PendingIntent first
 * (sent on the app's behalf), then by a plain startActivity if that fails.
 */
public final class ForceStartActivityUtils {
    private static final String TAG = "ForceStartActivity";

    private ForceStartActivityUtils() {
    }

    public static void backstageStart(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        try {
            PendingIntent.getActivity(context, 0, intent, flags).send();
        } catch (PendingIntent.CanceledException | RuntimeException e) {
            Log.w(TAG, "PendingIntent start failed, starting directly", e);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e2) {
                Log.w(TAG, "backstageStart failed", e2);
            }
        }
    }
}
