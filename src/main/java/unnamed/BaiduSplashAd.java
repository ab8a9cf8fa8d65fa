/*
 * Wraps a SplashAd from the ad SDK as an AdWorkerBase, so the shared ad pipeline can load, show,
 * bid on and destroy a splash ad. loadAfterInit builds a full-screen request, creates the SplashAd
 * with an anonymous SplashInteractionListener and starts the load. That listener's callbacks
 * report load success, display, dismissal and clicks to the inherited adListener, or record a
 * failure and move on to the next source. doShow relies on loadAfterInit having assigned splashAd
 * first. The static accessors let the anonymous listener reach inherited fields and methods
 * through the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BaiduSplashAd extends AdWorkerBase {
    /**
     * Assigned in loadAfterInit and null until then, which is why biddingECPMLoss and destroy
     * check it before use.
     */
    private SplashAd splashAd;

    /**
     * Keeps no state of its own beyond what the superclass stores; the SplashAd itself is created
     * later, in loadAfterInit.
     */
    public BaiduSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener fullScreenVideoListener, AdWorkerParams bannerParams,
                         String logTag) {
        super(context, adSource, positionConfigItem, fullScreenVideoListener, bannerParams, logTag);
    }

    /**
     * Static bridges like this one let the anonymous SplashInteractionListener call members of
     * this instance by passing BaiduSplashAd.this explicitly.
     */
    public static void reportLoadFailure(BaiduSplashAd ad, String message) {
        ad.loadFailStat(message);
    }

    /**
     * Every log-tag accessor in this class returns the same AD_LOG_TAG field.
     */
    public static String getLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    /**
     * Each listener accessor returns the same adListener field, so a null check through one
     * accessor and a call through another see the same object.
     */
    public static IAdListener getPresentListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static IAdListener getPresentNotifyListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static String getPositionId(BaiduSplashAd ad) {
        return ad.positionId;
    }

    public static String getPresentLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static String getDismissLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static IAdListener getLoadedListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static IAdListener getDismissNotifyListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static IAdListener getDismissCheckListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static String getClickLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static IAdListener getClickCheckListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static String getCacheLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    /**
     * Called from onAdFailed after the failure has been recorded, handing control to the next ad
     * source.
     */
    public static void loadNextAd(BaiduSplashAd ad) {
        ad.loadNext();
    }

    public static SplashAd getSplashAd(BaiduSplashAd ad) {
        return ad.splashAd;
    }

    public static IAdListener getLoadedCheckListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    /**
     * Stores the price on the current ad source; onAdCacheSuccess calls it with the converted ECPM
     * level.
     */
    public static void setEcpmPrice(BaiduSplashAd ad, Double price) {
        ad.setCurADSourceEcpmPrice(price);
    }

    public static IAdListener getLoadedNotifyListener(BaiduSplashAd ad) {
        return ad.adListener;
    }

    public static String getLoadLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static String getPresentInfoLogTag(BaiduSplashAd ad) {
        return ad.AD_LOG_TAG;
    }

    /**
     * Shows the loaded splash inside the banner container from the worker params; without a
     * container it only logs and toasts an error, and the ad stays unshown.
     */
    @Override
    public void doShow(Activity activity) {
        if (params.getBannerContainer() == null) {
            String errorInfo = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, errorInfo);
            debugToast(errorInfo);
        } else {
            splashAd.show(params.getBannerContainer());
        }
    }

    /**
     * Builds the request, registers the interaction listener and starts the load; results arrive
     * later through the listener callbacks, not as a return value.
     */
    @Override
    public void loadAfterInit() {
        // Requests an ad sized to the whole screen in density-independent pixels, read from the
        // current configuration, plus three fixed extras.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            // Left empty; the pipeline learns the ad is loaded from onAdCacheSuccess instead.
            @Override
            public void onADLoaded() {

            }

            // On display, notifies the listener first and then reports a bidding win to the SDK.
            @Override
            public void onAdPresent() {
                LogUtils.logi(getPresentInfoLogTag(BaiduSplashAd.this), StringDecoder.decode(""));
                if (getPresentListener(BaiduSplashAd.this) != null) {
                    getPresentNotifyListener(BaiduSplashAd.this).onAdShowed();
                }
                // The win is reported only once the ad is actually presented, not when it loads,
                // using the ad's own ECPM level as the winning price.
                if (getSplashAd(BaiduSplashAd.this) != null) {
                    LogUtils.logd(getPresentLogTag(BaiduSplashAd.this), StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + getPositionId(BaiduSplashAd.this) + StringDecoder.decode("") + getSplashAd(BaiduSplashAd.this).getECPMLevel());
                    //竞胜上报
                    getSplashAd(BaiduSplashAd.this).biddingSuccess(getSplashAd(BaiduSplashAd.this).getECPMLevel());
                }
            }

            // Forwards dismissal as onAdClosed; the null check covers the case where no listener
            // was supplied.
            @Override
            public void onAdDismissed() {
                LogUtils.logi(getDismissLogTag(BaiduSplashAd.this), StringDecoder.decode(""));
                if (getDismissCheckListener(BaiduSplashAd.this) != null) {
                    getDismissNotifyListener(BaiduSplashAd.this).onAdClosed();
                }
            }

            // Records the failure stat for this source before advancing, so it is attributed
            // before the pipeline moves to the next source.
            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(getLogTag(BaiduSplashAd.this), StringDecoder.decode("") + message);
                reportLoadFailure(BaiduSplashAd.this, message);
                loadNextAd(BaiduSplashAd.this);
            }

            // Acts as the load-complete signal: the price is set before onAdLoaded, so listeners
            // reading the source's ECPM see this ad's value.
            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(getCacheLogTag(BaiduSplashAd.this), StringDecoder.decode(""));

                // Only sources that carry an ECPM price get one; convertEcpm turns the SDK's ECPM
                // level into a double.
                if (hasEcpmPrice()) {
                    double price = convertEcpm(getSplashAd(BaiduSplashAd.this).getECPMLevel());
                    setEcpmPrice(BaiduSplashAd.this, price);
                }

                if (getLoadedCheckListener(BaiduSplashAd.this) != null) {
                    getLoadedNotifyListener(BaiduSplashAd.this).onAdLoaded();
                }
            }

            // Does nothing, so a cache failure neither records a failure stat nor triggers
            // loadNext.
            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdClick() {
                LogUtils.logi(getClickLogTag(BaiduSplashAd.this), StringDecoder.decode(""));
                if (getClickCheckListener(BaiduSplashAd.this) != null) {
                    getLoadedListener(BaiduSplashAd.this).onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(getLoadLogTag(BaiduSplashAd.this), StringDecoder.decode(""));
            }
        });
        // 发起广告请求：
        splashAd.load();
    }

    /**
     * Runs when another loader wins the bid. After the superclass handles the loss, it tells the
     * SDK the bid failed, giving the reason from getBiddingFailReason; this step is skipped if no
     * SplashAd was created.
     */
    @Override
    public void biddingECPMLoss(AdLoader lowADLoader) {
        super.biddingECPMLoss(lowADLoader);
        if (splashAd != null) {
            String reason = getBiddingFailReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + reason);
            splashAd.biddingFail(reason);
        }
    }

    /**
     * Releases superclass state first, then the SDK ad if one was created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
