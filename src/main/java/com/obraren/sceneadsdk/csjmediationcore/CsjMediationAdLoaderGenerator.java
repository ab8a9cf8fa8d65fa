package com.obraren.sceneadsdk.csjmediationcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.CsjNativeAdLoader;
import unnamed.CsjNativeLoader;
import unnamed.CsjSplashAdLoader;

/**
 * Creates the CSJ mediation loader of a placement by its ad type: splash; an interstitial (CsjNativeAdLoader, which
 * shows a self-rendered ad in a dialog); else the feed (CsjNativeLoader, which renders into the banner container).
 */
public class CsjMediationAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public static final int AD_TYPE_SPLASH = 7;
    public static final int AD_TYPE_INTERACTION = 6;

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        int adType = item != null ? item.getAdType() : -1;
        if (adType == AD_TYPE_SPLASH) {
            return new CsjSplashAdLoader(context, source, item, listener, params, tag);
        }
        if (adType == AD_TYPE_INTERACTION) {
            return new CsjNativeAdLoader(context, source, item, listener, params, tag);
        }
        return new CsjNativeLoader(context, source, item, listener, params, tag);
    }
}
