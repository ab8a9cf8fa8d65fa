package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * {@link IAdListener} that ignores every event; override the ones you need.
 */
public class SimpleAdListener implements IAdListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    /** A show that failed, with the reason. */
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onVideoFinish() {
    }
}
