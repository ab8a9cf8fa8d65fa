package com.obraren.sceneadsdk.iqiyicore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.BannerAdWorker;

/** Creates the iQiyi loader of a placement: iQiyi serves banners. */
public class IqiyiAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String tag) {
        return new BannerAdWorker(context, source, item, listener, params, tag);
    }
}
