package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * Makes the render of an ad position's own style, in place of the SDK's default one for the ad style.
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup adContainer, NativeAd<?> nativeAd);
}
