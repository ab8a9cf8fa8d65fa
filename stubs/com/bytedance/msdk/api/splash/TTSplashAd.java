package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import unnamed.AdStandIn;

/**
 * Stand-in for GroMore's splash ad (not served): load answers on the main thread (an empty slot id with the error
 * callback); showAd puts the "Ad" placeholder in the container and reports the show, a click on it is reported, and
 * the splash is dismissed {@link #SHOW_MILLIS} after the show. No network traffic.
 */
public class TTSplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final String adUnitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeoutMs) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(adUnitId)) {
                callback.onSplashAdLoadFail(new AdError(-1, "empty ad unit id"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = AdStandIn.placeholder(container.getContext());
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        container.removeAllViews();
        container.addView(view);
        if (listener != null) {
            listener.onAdShow();
            AdStandIn.postDelayed(listener::onAdDismiss, SHOW_MILLIS);
        }
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
    }
}
