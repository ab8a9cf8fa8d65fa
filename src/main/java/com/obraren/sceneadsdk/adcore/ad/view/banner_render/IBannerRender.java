package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * Fills the banner part of a feed ad render.
 */
public interface IBannerRender {

    void render(NativeAd<?> ad);
}
