package com.obraren.sceneadsdk.kuaishoucore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/** The Kuaishou ad network as an SDK component: found by name, its generator sits beside it. */
public class KuaishouSource extends AdSource {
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
        return adType == KuaishouAdLoaderGenerator.AD_TYPE_FULL_VIDEO;
    }
}
