package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * Banner render that shows the network's own view of the ad (video or express) in the banner container.
 */
public class AdvancedBannerRender implements IBannerRender {

    private final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            return;
        }
        View advancedView = ad.getAdvancedView();
        bannerContainer.removeAllViews();
        if (advancedView != null) {
            ViewParent parent = advancedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(advancedView);
            }
            bannerContainer.addView(advancedView);
        }
    }
}
