package com.obraren.sceneadsdk.csjcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/** Pangle (CSJ) as an SDK component: found by name, its generator sits beside it. */
public class CSJSource extends AdSource {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == CSJAdLoaderGenerator.AD_TYPE_REWARD_VIDEO || adType == CSJAdLoaderGenerator.AD_TYPE_FULL_VIDEO;
    }
}
