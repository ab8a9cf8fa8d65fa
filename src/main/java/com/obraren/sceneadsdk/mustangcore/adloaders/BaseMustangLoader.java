/*
 * Abstract loader that requests one native ad plan from the Mustang manager and wraps the returned
 * data in a MobvistaNativeAd. loadAfterInit issues the request. On success, statistics are filled,
 * the native ad is built, the load is marked successful and the listener is notified, and then the
 * plan is kept in adPlan. On error, the next loader is tried and the failure is recorded.
 * AdListenerProxy reads adPlan and the adShowed/adClicked flags so each loader reports its first
 * show and first click at most once.
 */
package com.obraren.sceneadsdk.mustangcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.MustangSource;

import java.util.Map;

import unnamed.AdSourceMapping;
import unnamed.BridgeHandler;
import unnamed.MobvistaNativeAd;
import unnamed.MustangManagerHolder;
import unnamed.NativeAdData;
import unnamed.RequestCallback;
import unnamed.StringDecoder;

/**
 * Mustang 广告加载器基类
 */
public abstract class BaseMustangLoader extends AdLoader {

    /**
     * Assigned only after a successful request; while it is null, shows and clicks are not
     * reported.
     */
    public AdPlanDto adPlan;

    /**
     * Set to true on every event, so only the first event can report and later ones skip.
     */
    public boolean adClicked;
    public boolean adShowed;

    public BaseMustangLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener AdListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, AdListener, adWorkerParams, logTag);

        // Created in the constructor so it already exists when onPlanLoaded hands it to the native
        // ad.
        listenerProxy = new AdListenerProxy();

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.getAdSourceType(this);
    }

    public AdListenerProxy listenerProxy;

    /**
     * 广告事件监听代理，首次展示和首次点击时上报给 Mustang
     */
    public class AdListenerProxy extends SimpleAdListener {

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // adShowed becomes true even when adPlan is null, so a show seen before the plan
            // arrives is never reported afterwards.
            if (!adShowed && adPlan != null) {

                String materialId = adPlan.getMaterialId();
                String reqId = adPlan.getCreativeId();
                // The cast requires the loader's source to be a MustangSource; any other source
                // type throws ClassCastException here.
                String appId = ((MustangSource) getSource()).getMustangAppId();

                // 上报展示
                getMustangManager().onAdShow(appId, positionId, reqId, materialId);
            }

            adShowed = true;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Same once-only rule as shows: a click before adPlan is set marks adClicked without
            // reporting.
            if (!adClicked && adPlan != null) {
                String materialId = adPlan.getMaterialId();
                String reqId = adPlan.getCreativeId();
                String appId = ((MustangSource) getSource()).getMustangAppId();

                // 上报点击
                getMustangManager().onAdClick(appId, positionId, reqId, materialId);
            }
            adClicked = true;
        }


    }

    @Override
    public void loadAfterInit() {

        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

        // The app id comes from the source's init, so the source must be initialized before
        // loading.
        String appId = ((MustangSource) getSource()).getMustangAppId();
        getMustangManager().onRequest(appId, positionId, new RequestCallback<NativeAdData>() {
            @Override
            public void onSuccess(final NativeAdData object, final AdPlanDto ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // onPlanLoaded runs before adPlan is assigned, so a listener reacting
                // synchronously to onAdLoaded still sees the previous adPlan.
                onPlanLoaded(object, ad);
                adPlan = ad;

                // A style of 0 keeps the loader's existing adStyle; any other value replaces it.
                if (ad.getAdStyle() != 0) {
                    adStyle = ad.getAdStyle();
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMessage);

                // The next loader is started before the failure statistic is recorded.
                loadNext();

                loadFailStat(errorMessage);
            }
        });
    }

    private void onPlanLoaded(NativeAdData adData, AdPlanDto adPlan) {
        applyStatistics(adPlan);

        // The same proxy serves as both listeners, so show and click callbacks from the native ad
        // reach the reporting logic above.
        nativeAdData = new MobvistaNativeAd(adData, listenerProxy, listenerProxy);

        loadSucceed = true;

        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public BridgeHandler getMustangManager() {

        // The manager is looked up from the holder on every call, keyed by the application
        // context.
        return MustangManagerHolder.getInstance(application).getManager();
    }

    /**
     * 把请求回来广告数据中的信息用来设置到统计栏目中去
     */
    public void applyStatistics(AdPlanDto plan) {
        // A null plan leaves the statistics bean untouched; otherwise the plan's ecpm is copied in
        // and the plan keeps a reference to the same bean.
        if (plan != null) {
            mStatisticsAdBean.setPromotionPrdEcpm(plan.getPromotionPrdEcpm());
            plan.setStatisticsAdBean(mStatisticsAdBean);
        }
    }

    /**
     * Private and not assigned in this class, so getExtraStatistics returns null.
     */
    private Map<String, Object> extraStatistics;

    @Override
    public Map<String, Object> getExtraStatistics() {
        return extraStatistics;
    }
}
