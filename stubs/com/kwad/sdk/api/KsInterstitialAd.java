package com.kwad.sdk.api;

import android.app.Activity;

import unnamed.AdStandIn;

/** Stand-in for Kuaishou's interstitial (com.kwad, not served): showing reports show, then close at once. */
public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    private AdInteractionListener listener;
    private int bidEcpm;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return KsStandIn.ECPM;
    }

    public void setBidEcpm(int ecpm) {
        this.bidEcpm = ecpm;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
