package com.obraren.sceneadsdk.kuaishoucore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.KsFullScreenVideoWorker;
import unnamed.KsInterstitialAdapter;
import unnamed.KuaishouFeedAdWorker;

/** Creates the Kuaishou loader of a placement by its ad type: full-screen video, interstitial, else the feed. */
public class KuaishouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final int AD_TYPE_FULL_VIDEO = 5;
    public static final int AD_TYPE_INTERACTION = 1;

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        int adType = item != null ? item.getAdType() : -1;
        if (adType == AD_TYPE_FULL_VIDEO) {
            return new KsFullScreenVideoWorker(context, source, item, listener, params, tag);
        }
        if (adType == AD_TYPE_INTERACTION) {
            return new KsInterstitialAdapter(context, source, item, listener, params, tag);
        }
        return new KuaishouFeedAdWorker(context, source, item, listener, params, tag);
    }
}
