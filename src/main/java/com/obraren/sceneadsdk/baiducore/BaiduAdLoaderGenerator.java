package com.obraren.sceneadsdk.baiducore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader13;

import unnamed.BaiduSplashAd;
import unnamed.RewardVideoLoader;

/** Creates the Baidu loader of a placement by its ad type: splash, reward video, else a feed ad. */
public class BaiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final int AD_TYPE_SPLASH = 2;
    public static final int AD_TYPE_REWARD_VIDEO = 6;

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        int adType = item != null ? item.getAdType() : -1;
        if (adType == AD_TYPE_SPLASH) {
            return new BaiduSplashAd(context, source, item, listener, params, tag);
        }
        if (adType == AD_TYPE_REWARD_VIDEO) {
            return new RewardVideoLoader(context, source, item, listener, params, tag);
        }
        return new BaiduLoader13(context, source, item, listener, params, tag);
    }
}
