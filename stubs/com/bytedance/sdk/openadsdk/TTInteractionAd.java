package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for Pangle's interstitial (com.bytedance.sdk.openadsdk, not served): the show opens a dialog holding the
 * "Ad" placeholder and reports the show and each click; closing the dialog reports the dismiss.
 */
public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;

    TTInteractionAd(String codeId) {
        this.mediaExtra = CsjStandIn.mediaExtra(codeId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        AdStandIn.showDialog(activity, () -> listener.onAdClicked(), () -> listener.onAdDismiss());
        listener.onAdShow();
    }
}
