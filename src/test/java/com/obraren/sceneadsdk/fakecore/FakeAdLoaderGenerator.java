package com.obraren.sceneadsdk.fakecore;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/** Test-only network loaders: each placement loads on the next main-loop turn and records the placements loaded and shown; a shown ad
 * takes a view in the worker's banner container. */
public class FakeAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final List<String> LOADED = new ArrayList<>();
    public static final List<String> SHOWN = new ArrayList<>();

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        return new AdLoader(context, source, item, listener, params, tag) {
            @Override
            protected void loadAfterInit() {
                ThreadUtils.runInUIThread(() -> {
                    LOADED.add(item.getAdId());
                    adListener.onAdLoaded();
                });
            }

            @Override
            protected void doShow(Activity activity) {
                SHOWN.add(item.getAdId());
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(new android.view.View(activity));
                }
                adListener.onAdShowed();
            }
        };
    }
}
