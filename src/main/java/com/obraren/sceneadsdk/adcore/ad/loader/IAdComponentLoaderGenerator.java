package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** An ad component's (network module's) maker of loaders for its placements. */
public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams workerParams, String tag);
}
