package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/**
 * Display parameters of one ad worker, e.g. the container a banner/splash ad is shown in.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
