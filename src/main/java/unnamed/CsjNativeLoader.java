/*
 * Loads one native ad through the mediation SDK and displays it in the banner container supplied
 * in the worker params. loadAfterInit checks for that container, creates the unified loader and
 * defers loadNativeAd until config is loaded. The load callback keeps the first returned ad, sets
 * nativeAdData from it and attaches either an express or a self-render listener. doShow then
 * renders express ads, whose view is added to the container on render success, or passes
 * self-rendered ads to renderBannerAd. destroy releases every returned ad and clears the
 * references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.util.List;

public class CsjNativeLoader extends BaseCsjMediationLoader {

    public CsjNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, params, sourceId);
        // Fixed at construction: 1 when the position config uses a module, otherwise 2, and sent
        // with every load request.
        this.adStyleType = positionConfigItem.isUseModule() ? 1 : 2;

    }

    /**
     * 原生广告加载对象
     */
    private TTUnifiedNativeAd unifiedNativeAd;

    /**
     * 加载的广告信息对象
     */
    private TTNativeAd nativeAd;

    /**
     * 获取的广告数据列表
     */
    private List<TTNativeAd> nativeAds;

    private final int adStyleType;

    @Override
    public void destroy() {
        super.destroy();
        // Each returned ad is destroyed, not just the one kept in nativeAd, before the list and
        // references are cleared.
        if (nativeAds != null && nativeAds.size() > 0) for (TTNativeAd ad : nativeAds) ad.destroy();

        if (nativeAds != null) nativeAds.clear();

        nativeAds = null;
        nativeAd = null;
    }

    @Override
    public void doShow(Activity activity) {
        // doShow expects a loaded ad. Express ads render through the SDK and are attached in
        // onRenderSuccess, while other ads go to renderBannerAd with the image-mode flag.
        if (isExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + nativeAd.getAdImageMode());
            renderBannerAd(isImageMode());
        }
    }

    @Override
    public boolean isVideo() {
        // True when the loaded ad's image mode is 5 or 15, the same flag doShow passes to
        // renderBannerAd; false before any ad loads.
        return isImageMode();
    }

    @Override
    public void loadAfterInit() {
        // Without a banner container there is nowhere to place the ad, so loading stops here
        // without calling loadNext or recording a failure.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }

        unifiedNativeAd = new TTUnifiedNativeAd(context, positionId);

        // The unified loader is created right away, but the request itself waits until
        // runWhenConfigLoaded runs loadNativeAd.
        runWhenConfigLoaded(() -> loadNativeAd());
    }

    /**
     * 当前资源是否是视频类型
     */
    private boolean isImageMode() {
        return nativeAd != null && (nativeAd.getAdImageMode() == 5 || nativeAd.getAdImageMode() == 15);
    }

    /**
     * 当前资源是否是模板渲染
     */
    private boolean isExpressAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }

    /**
     * 获取1条原生广告数据
     */
    private void loadNativeAd() {
        // Asks for exactly one ad, with deep links allowed and a 640 by 320 image size; only the
        // first list entry is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(createVideoOption())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> adLists) {
                // The list is stored before the empty check, so destroy can release whatever came
                // back.
                nativeAds = adLists;
                // A null or empty list counts as a failure: it is logged, recorded, and then the
                // next source is tried.
                if (adLists == null || adLists.size() == 0) {
                    String message = StringDecoder.decode("");
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + message);
                    loadFailStat(message);
                    loadNext();
                    return;
                }

                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                nativeAd = adLists.get(0);

                // Records which underlying network and placement actually served the ad.
                applySourceInfo(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());

                // nativeAdData is built from the same ad, source id and listener.
                nativeAdData = new TtNativeAdData(nativeAd, sourceId, adListener);

                if (isExpressAd()) {// 如果返回的是模板广告
                    nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float expressWidth, float expressHeight) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            // Uses the ad's express view rather than the view argument, detaching
                            // it from any earlier parent first, because a view can have only one
                            // parent when it is added to the banner container.
                            View expressView = nativeAd.getExpressView();
                            if (expressView.getParent() != null) {
                                ((ViewGroup) expressView.getParent()).removeView(expressView);
                            }
                            params.getBannerContainer().addView(expressView);
                        }

                        @Override
                        public void onRenderFail(View view, String message, int errorCode) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + message);
                            if (adListener != null) {
                                // A render failure is reported as a failed show, not as a load
                                // failure, so loadNext is not called here.
                                adListener.onAdShowFailed();
                            }
                        }
                    });

                } else {//如果返回的是自渲染广告

                    nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }

                        }
                    });
                }

                // onAdLoaded fires after the listener for either ad kind is attached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // The error text joins the mediation code and message with the third-party
                // network's code and message.
                String errorInfo = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorInfo);
                loadFailStat(errorInfo);
                // Here the failure is recorded before moving on, the same order as the empty-list
                // path above.
                loadNext();
            }
        });
    }
}
