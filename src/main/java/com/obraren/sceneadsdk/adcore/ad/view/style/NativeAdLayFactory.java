package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import unnamed.FeedAdRender;

/** The SDK's own render of a native ad when the app gives none: the feed style. */
public final class NativeAdLayFactory {
    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup adContainer, NativeAd<?> nativeAd) {
        return new FeedAdRender(context, adContainer);
    }
}
