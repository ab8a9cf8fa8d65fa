package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

import unnamed.AdStandIn;

/** Stand-in for Pangle's full-screen video (com.bytedance.sdk.openadsdk, not served): showing plays through at once. */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Map<String, Object> mediaExtra;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.mediaExtra = CsjStandIn.mediaExtra(codeId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }
}
