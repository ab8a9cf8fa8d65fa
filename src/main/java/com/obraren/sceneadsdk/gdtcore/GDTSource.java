package com.obraren.sceneadsdk.gdtcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.StringDecoder;

/** Tencent's GDT ad network as an SDK component: found by name, its generator sits beside it. */
public class GDTSource extends AdSource {
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        appId = params != null ? params.getGdtAppId() : null;
        initSucceed();
    }

    /** The app's GDT id: the one it was started with, else the SDK's params'. */
    public String getAppId() {
        if (appId == null && SceneAdSdk.getParams() != null) {
            return SceneAdSdk.getParams().getGdtAppId();
        }
        return appId;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == GDTAdLoaderGenerator.AD_TYPE_REWARD_VIDEO || adType == GDTAdLoaderGenerator.AD_TYPE_FULL_VIDEO;
    }
}
