/*
 * Loads and shows a splash ad through the bytedance msdk TTSplashAd and forwards its events to the
 * IAdListener. loadAfterInit needs an Activity; without one it logs, moves on with loadNext and
 * records a failure. Otherwise it builds a 1080x1920 AdSlot, attaches a listener for click, show,
 * skip and dismiss, and loads with a 3000 ms timeout. A load failure or timeout records the error
 * and calls loadNext. doShow puts the loaded ad into the params' banner container, and destroy
 * releases it after the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

public class CsjSplashAdLoader extends BaseCsjMediationLoader {

    /**
     * Passed to loadAd as the timeout in milliseconds; onAdLoadTimeout fires when it runs out.
     */
    public static final int LOAD_TIMEOUT_MS = 3000;

    /**
     * Assigned only in loadAfterInit, so it is null before loading, which is why doShow and
     * destroy check it.
     */
    private TTSplashAd splashAd;

    public CsjSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        // With no container there is nowhere to show the ad, so a failure is recorded; with a
        // container but no loaded ad, nothing happens and nothing is recorded.
        if (params != null && params.getBannerContainer() != null) {
            if (splashAd != null) {
                splashAd.showAd(params.getBannerContainer());
            }
        } else {
            loadFailStat(StringDecoder.decode(""));
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }

    @Override
    public void loadAfterInit() {
        if (activity == null) {
            String errorMsg = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errorMsg);
            // loadNext runs before loadFailStat, so the next source starts before this failure is
            // recorded.
            loadNext();
            loadFailStat(errorMsg);

            // The extra toast appears only when the SDK params are in debug mode.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }

            return;
        }

        // Deep links are allowed, and the requested image size of 1080x1920 is a portrait
        // full-screen size.
        AdSlot adSlot = new AdSlot.Builder().setSupportDeepLink(Boolean.TRUE).setImageAdSize(1080, 1920).build();
        splashAd = new TTSplashAd(activity, positionId);
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Records which network platform and placement id actually served the ad, which is
                // known only once it shows.
                applySourceInfo(splashAd.getAdNetworkPlatformId(), splashAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Skip and dismiss both report onAdClosed, so the listener cannot tell them apart.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Joins the msdk code and message with the third-party SDK's code and message,
                // using decoded separators.
                String error = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode
                    + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + error);
                loadFailStat(error);

                // 加载下一个广告源
                loadNext();
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout brings no AdError, so a fixed decoded text is recorded as the error.
                String error = StringDecoder.decode("");
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + error);
                loadFailStat(error);

                // 加载下一个广告源
                loadNext();

            }
        }, LOAD_TIMEOUT_MS);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the splash ad is destroyed if one was created.
        super.destroy();

        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
