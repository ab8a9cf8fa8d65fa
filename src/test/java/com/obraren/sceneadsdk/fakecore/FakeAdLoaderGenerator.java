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
 * takes a view in the worker's banner container. A placement named "slow-..." never answers; one named "s2s-..." is a
 * server-side bid that answers only its price. A won bid is recorded with its runner-up in {@link #WON}. */
public class FakeAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final List<String> LOADED = new ArrayList<>();
    public static final List<String> SHOWN = new ArrayList<>();
    public static final List<String> WON = new ArrayList<>();

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        return new AdLoader(context, source, item, listener, params, tag) {
            @Override
            protected void loadAfterInit() {
                if (item.getAdId().startsWith("slow-")) {
                    return;
                }
                ThreadUtils.runInUIThread(() -> {
                    if (isBiddingModeS2s()) {
                        biddingS2SGetPriceSuccess();
                        return;
                    }
                    LOADED.add(item.getAdId());
                    adListener.onAdLoaded();
                });
            }

            @Override
            public boolean isBiddingModeS2s() {
                return item.getAdId().startsWith("s2s-");
            }

            @Override
            public void biddingECPMWin(AdLoader runnerUp) {
                WON.add(item.getAdId() + " over " + (runnerUp != null ? runnerUp.getPositionId() : null));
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
