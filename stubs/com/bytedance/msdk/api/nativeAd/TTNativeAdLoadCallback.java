package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/** Stand-in for GroMore's native load callback (not served; the method name is the SDK's own). */
public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
