package com.obraren.sceneadsdk.adcore.core;

/**
 * Events of one ad worker, delivered on the main thread.
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onVideoFinish();
}
