package com.bytedance.msdk.api;

import unnamed.AdStandIn;

/** Stand-in for GroMore's SDK entry (not served): its config counts as loaded at once. */
public final class TTAdsSdk {
    private TTAdsSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        AdStandIn.post(callback::configLoad);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    }
}
