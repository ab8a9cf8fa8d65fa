// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common; the Umeng push/apm parts carry Android-only native code).
// Only the members the code calls; Umeng is not started, so each call does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
