package com.obraren.sceneadsdk.csjcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.CsjFullScreenVideoLoader;
import unnamed.ExpressBannerAd;
import unnamed.ExpressDrawFeedAd;
import unnamed.CsjFullScreenVideoAdWorker;
import unnamed.InteractionAdWorker;
import unnamed.CsjRewardVideoAdWorker;

/**
 * Creates the Pangle (CSJ) loader of a placement by its ad type: reward video, draw feed, interstitial, banner, the
 * full-screen video shown as an interstitial, full-screen video; else the express banner.
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final int AD_TYPE_REWARD_VIDEO = 6;
    public static final int AD_TYPE_DRAW_FEED = 7;
    public static final int AD_TYPE_INTERACTION = 9;
    public static final int AD_TYPE_BANNER = 10;
    public static final int AD_TYPE_FULL_VIDEO_INTERACTION = 11;
    public static final int AD_TYPE_FULL_VIDEO = 12;

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        int adType = item != null ? item.getAdType() : -1;
        switch (adType) {
            case AD_TYPE_REWARD_VIDEO:
                return new CsjRewardVideoAdWorker(context, source, item, listener, params, tag);
            case AD_TYPE_DRAW_FEED:
                return new ExpressDrawFeedAd(context, source, item, listener, params, tag);
            case AD_TYPE_INTERACTION:
                return new InteractionAdWorker(context, source, item, listener, params, tag);
            case AD_TYPE_FULL_VIDEO_INTERACTION:
                return new CsjFullScreenVideoLoader(context, source, item, listener, params, tag);
            case AD_TYPE_FULL_VIDEO:
                return new CsjFullScreenVideoAdWorker(context, source, item, listener, params, tag);
            default:
                return new ExpressBannerAd(context, source, item, listener, params, tag);
        }
    }
}
