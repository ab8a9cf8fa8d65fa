package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for Pangle's reward video (com.bytedance.sdk.openadsdk, not served): showing plays through at once: shown,
 * completed, reward verified, closed.
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final Map<String, Object> mediaExtra;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.mediaExtra = CsjStandIn.mediaExtra(codeId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, null);
                listener.onAdClose();
            }
        });
    }
}
