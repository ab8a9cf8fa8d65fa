/*
 * Loads one Baidu feed ad, keeps the first response and wraps it in a BaiduNativeAd that becomes
 * nativeAdData. Load results go to the shared adListener: success calls onAdLoaded, while an empty
 * list, a failure or a no-ad callback records a failure stat and calls loadNext to move on. In
 * bidding mode the response's ECPM level sets the current source price. The win is reported to
 * that same response when the ad is shown, and biddingECPMLoss reports the loss reason to it.
 * doShow only attaches its show listener once a load has set nativeAdData.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import unnamed.AdWorkerBase;
import unnamed.BaiduNativeAd;
import unnamed.StringDecoder;

public class BaiduLoader13 extends AdWorkerBase {

    /** 信息流Manager **/
    private final BaiduNativeManager nativeManager;

    /**
     * First response of the latest successful load, null until then; the show listener and
     * biddingECPMLoss both report bidding results through it.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader13(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams params,
            String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void loadAfterInit() {
        // Default request parameters with no extra options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // A null or empty list is treated as a failure, so the chain continues with the
                // next source instead of stalling.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));

                    loadNext();
                    return;
                }

                // Only the first response is used; any further responses in the list are dropped.
                nativeResponse = list.get(0);

                // The price is taken only in bidding mode, converting the SDK's ECPM level into
                // the double the base class stores.
                if (isBiddingMode()) {
                    double ecpmLevel = parseEcpmLevel(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                // Replaces any earlier nativeAdData; doShow later swaps in its own listener on
                // this object.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                // The failure text is the error code, a separator and the message, and the same
                // string is used for both the log and the failure stat.
                String failResult = errorCode + StringDecoder.decode("") + errorMsg;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + failResult);

                loadFailStat(failResult);

                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                String failResult = errorCode + StringDecoder.decode("") + errorMsg;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + failResult);

                loadFailStat(failResult);

                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps adListener so that super.onAdShowed runs first, and then the bidding win is
            // reported.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    // The win is sent at display time, not load time, with the response's own ECPM
                    // level as the price; the null check covers a show without a loaded response.
                    if (isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")+ positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Set whether or not nativeAdData exists, just before renderNativeView runs.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // The base-class loss handling runs before the reason is sent to the SDK response.
        super.biddingECPMLoss(adLoader);
        // There is nothing to report when no response was loaded.
        if (nativeResponse != null) {
            String reason = getBiddingLossReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")+ positionId + StringDecoder.decode("") + reason);
            nativeResponse.biddingFail(reason);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports this loader as a feed source, matching the loadFeedAd request.
        return AdSourceType.FEED;
    }
}
