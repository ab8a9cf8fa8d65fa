/*
 * Adapts the Baidu RewardVideoAd to the AdWorkerBase flow: loadAfterInit builds and loads the ad,
 * and its listener turns Baidu callbacks into IAdListener calls. Loading counts as done only once
 * the video file has downloaded, and at that point a bidding source also records its ECPM price.
 * Bidding results go back to Baidu: a win is reported when the ad is shown, and a loss through
 * biddingECPMLoss. Load or download failures record a failure stat and move on through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class RewardVideoLoader extends AdWorkerBase {

    /**
     * Null until loadAfterInit runs.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams workerParams, String AD_TAG_LOG)
    {
        super(context, adSource, positionConfigItem, adListener, workerParams, AD_TAG_LOG);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        // Call only after onAdLoaded has reached the listener; before loadAfterInit the field is
        // null.
        rewardVideoAd.show();
    }

    @Override
    public void biddingECPMLoss(final AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Skipped when no ad was ever created, since there is no Baidu instance to notify.
        if (rewardVideoAd != null) {
            String ecpm = getLossPrice();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpm);

            // The loss price from the parent class is passed unchanged, as a string, to
            // biddingFail.
            rewardVideoAd.biddingFail(ecpm);
        }
    }

    @Override
    public void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + rewardVideoAd.getECPMLevel());
                    // 竞胜方在获得广告展示回调后进行上报
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String s) {
                // On this path and on a download failure, this source never calls onAdLoaded;
                // control moves on through loadNext.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdSkip(float v) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + rewardVerify);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (rewardVerify) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // This callback, not onAdLoaded below, is the load-complete signal, so the listener
            // hears of the ad only once the video is downloaded.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // For bidding sources, the ECPM level string is parsed and stored as this source's
                // price before the loaded callback, so the price is already set when the listener
                // reacts.
                if(isBidding()){
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Only logs.
            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // Starts the load; every result arrives through the listener above.
        rewardVideoAd.load();
    }
}
