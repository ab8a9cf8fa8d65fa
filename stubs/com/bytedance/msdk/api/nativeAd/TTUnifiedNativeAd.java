package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.Collections;

import unnamed.AdStandIn;

/**
 * Stand-in for GroMore's native ad loader (not served): a load answers on the main thread with one express ad, or
 * with the error callback for an empty slot id. No network traffic.
 */
public class TTUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(adUnitId)) {
                callback.onAdLoadedFial(new AdError(-1, "empty ad unit id"));
            } else {
                callback.onAdLoaded(Collections.singletonList(new TTNativeAd(context, adUnitId)));
            }
        });
    }
}
