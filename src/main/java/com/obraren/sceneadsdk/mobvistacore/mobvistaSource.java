package com.obraren.sceneadsdk.mobvistacore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.StringDecoder;

/**
 * Mintegral (Mobvista) as an SDK component: found by its name "mobvista" (hence the lower-case class name), its
 * generator sits beside it.
 */
public class mobvistaSource extends AdSource {
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        appId = params != null ? params.getMobvistaAppId() : null;
        initSucceed();
    }

    /** The app's Mintegral id: the one it was started with, else the SDK's params'. */
    public String getAppId() {
        if (appId == null && SceneAdSdk.getParams() != null) {
            return SceneAdSdk.getParams().getMobvistaAppId();
        }
        return appId;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == mobvistaAdLoaderGenerator.AD_TYPE_REWARD_VIDEO;
    }
}
