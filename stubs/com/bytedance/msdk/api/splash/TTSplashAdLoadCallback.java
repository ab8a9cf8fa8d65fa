package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/** Stand-in for GroMore's splash load callback (not served). */
public interface TTSplashAdLoadCallback {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError adError);

    void onAdLoadTimeout();
}
