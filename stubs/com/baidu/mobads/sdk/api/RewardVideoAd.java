package com.baidu.mobads.sdk.api;

import android.content.Context;

import unnamed.AdStandIn;

/**
 * Stand-in for Baidu's reward video (not served): load answers on the main thread (video ready, or failed for an
 * empty slot id); show plays at once: shown, completed, reward verified, closed. No network traffic.
 */
public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdFailed(String s);

        void onVideoDownloadFailed();

        void onAdClick();

        void onAdSkip(float v);

        void onAdClose(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onAdLoaded();
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private String biddingResult;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(adPlaceId)) {
                listener.onAdFailed("empty ad place id");
            } else {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        AdStandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return BaiduStandIn.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) {
        biddingResult = "win " + price;
    }

    public void biddingFail(String reason) {
        biddingResult = "loss " + reason;
    }
}
