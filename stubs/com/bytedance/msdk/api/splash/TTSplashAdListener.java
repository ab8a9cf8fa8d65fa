package com.bytedance.msdk.api.splash;

/** Stand-in for GroMore's splash listener (not served). */
public interface TTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}
