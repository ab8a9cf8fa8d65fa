package com.obraren.sceneadsdk.mustangcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Mustang native ad (its data reports to the worker and to Mustang): shown in the worker's banner container; the first show and click are reported to Mustang. */
public class MustangNativeLoader extends BaseMustangLoader {

    public MustangNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(adListener);
        }
        renderNativeView();
    }
}
