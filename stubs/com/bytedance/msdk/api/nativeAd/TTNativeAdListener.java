package com.bytedance.msdk.api.nativeAd;

/** Stand-in for GroMore's native ad listener (not served). */
public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
