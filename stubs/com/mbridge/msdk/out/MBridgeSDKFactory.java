package com.mbridge.msdk.out;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Stand-in for Mintegral's SDK entry (com.mbridge, not served): keeps the activity its dialogs would show over. */
public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static final class MBridgeSDK {
        private WeakReference<Activity> dialogActivity;

        public void updateDialogWeakActivity(WeakReference<Activity> activity) {
            this.dialogActivity = activity;
        }
    }
}
