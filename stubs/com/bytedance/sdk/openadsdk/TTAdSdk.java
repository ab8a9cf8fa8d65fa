package com.bytedance.sdk.openadsdk;

import android.content.Context;

import unnamed.AdStandIn;

/**
 * Stand-in for Pangle's SDK entry (com.bytedance.sdk.openadsdk, not served): its manager makes the ad loaders and the
 * bidding token of a request ("token:" + slot id, empty for an empty slot id).
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static final class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        public String getBiddingToken(AdSlot slot, boolean express, int adType) {
            return AdStandIn.isEmpty(slot.getCodeId()) ? "" : "token:" + slot.getCodeId();
        }
    }
}
