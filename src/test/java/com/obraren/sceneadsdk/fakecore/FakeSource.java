package com.obraren.sceneadsdk.fakecore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/** Test-only ad network "Fake": found by the SDK by its component name, its loaded ads may be kept in the pool. */
public class FakeSource extends AdSource {
    @Override
    public String getSourceType() {
        return "Fake";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }
}
