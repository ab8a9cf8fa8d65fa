package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;

/**
 * Display parameters of one ad worker, e.g. the container a banner/splash ad is shown in.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private INativeAdRenderFactory cusStyleRenderFactory;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /** The position's own render of native ads, used in place of the SDK's style render. */
    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    private boolean disPlayMarquee;

    /** Whether a rendered ad's texts scroll (marquee). */
    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    private String videoTips;

    /** The tip shown over a video ad while it plays (e.g. what its reward is), null when none. */
    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }
}
