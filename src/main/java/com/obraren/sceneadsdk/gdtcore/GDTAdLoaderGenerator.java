package com.obraren.sceneadsdk.gdtcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.GdtRewardVideoAd;
import unnamed.NativeExpressBannerAd;
import unnamed.RewardVideoAdWorker;
import unnamed.SplashAdWorker;
import unnamed.TencentInterstitialAd;

/**
 * Creates the GDT loader of a placement by its ad type: interstitial, reward video, full-screen video, splash, else
 * the express banner/feed.
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final int AD_TYPE_INTERACTION = 1;
    public static final int AD_TYPE_REWARD_VIDEO = 2;
    public static final int AD_TYPE_FEED = 4;
    public static final int AD_TYPE_FULL_VIDEO = 5;
    public static final int AD_TYPE_SPLASH = 7;

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        int adType = item != null ? item.getAdType() : -1;
        switch (adType) {
            case AD_TYPE_INTERACTION:
                return new TencentInterstitialAd(context, source, item, listener, params, tag);
            case AD_TYPE_REWARD_VIDEO:
                return new RewardVideoAdWorker(context, source, item, listener, params, tag);
            case AD_TYPE_FULL_VIDEO:
                return new GdtRewardVideoAd(context, source, item, listener, params, tag);
            case AD_TYPE_SPLASH:
                return new SplashAdWorker(context, source, item, listener, params, tag);
            default:
                return new NativeExpressBannerAd(context, source, item, listener, params, tag);
        }
    }
}
