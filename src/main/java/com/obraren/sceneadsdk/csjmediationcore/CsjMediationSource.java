package com.obraren.sceneadsdk.csjmediationcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/** The CSJ (GroMore) mediation network as an SDK component: found by name, its generator sits beside it. */
public class CsjMediationSource extends AdSource {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }
}
