package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's splash listener (not served). */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdClick();

    void onLpClosed();
}
