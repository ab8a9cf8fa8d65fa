package com.obraren.sceneadsdk.mobvistacore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.MbNativeAdSource;
import unnamed.MbRewardVideoAdWorker;
import unnamed.MintegralFeedAd;

/** Creates the Mintegral loader of a placement by its ad type: advanced native, reward video, else the native feed. */
public class mobvistaAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final int AD_TYPE_FEED = 3;
    public static final int AD_TYPE_ADVANCED_FEED = 4;
    public static final int AD_TYPE_REWARD_VIDEO = 6;

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        int adType = item != null ? item.getAdType() : -1;
        if (adType == AD_TYPE_ADVANCED_FEED) {
            return new MintegralFeedAd(context, source, item, listener, params, tag);
        }
        if (adType == AD_TYPE_REWARD_VIDEO) {
            return new MbRewardVideoAdWorker(context, source, item, listener, params, tag);
        }
        return new MbNativeAdSource(context, source, item, listener, params, tag);
    }
}
