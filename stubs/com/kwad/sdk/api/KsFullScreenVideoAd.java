package com.kwad.sdk.api;

import android.app.Activity;

import unnamed.AdStandIn;

/** Stand-in for Kuaishou's full-screen video (com.kwad, not served): showing plays through at once. */
public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private int bidEcpm;

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return KsStandIn.ECPM;
    }

    public void setBidEcpm(int ecpm) {
        this.bidEcpm = ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }
}
