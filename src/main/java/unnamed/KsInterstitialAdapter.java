/*
 * Adapts an interstitial ad from the KsAdSDK load manager to the shared ad-source adapter
 * contract. loadAfterInit requests an ad asynchronously; on an error or an empty result it records
 * the failure and moves on with loadNext, while on success it keeps the first ad, wires its
 * interaction events to adListener, stores its eCPM and reports onAdLoaded. doShow works only
 * after a successful load, because it needs the stored ad, and hands the stored eCPM back as a bid
 * before showing. getAdvertisersInformation reads the loaded ad's template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends AdSourceAdapter {
    /**
     * Assigned only in the load success callback and stays null until then, so doShow does nothing
     * before a load has succeeded.
     */
    private KsInterstitialAd ksInterstitialAd;

    public KsInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    public void doShow(Activity activity) {
        KsInterstitialAd ksInterstitialAd2 = this.ksInterstitialAd;
        // Showing is skipped silently when no ad has loaded or no activity is given to host it.
        if (ksInterstitialAd2 != null && activity != null) {
            Double d = this.curADSourceEcpmPrice;
            // The stored price is the SDK eCPM divided by 100 (see the load callback), so
            // multiplying by 100 restores the SDK unit: 12.34 becomes a bid of 1234, and the int
            // cast truncates, so 12.345 also gives 1234. A null or non-positive price sends no
            // bid.
            if (d != null && d.doubleValue() > 0.0d) {
                this.ksInterstitialAd.setBidEcpm((int) (this.curADSourceEcpmPrice.doubleValue() * 100.0d));
            }
            // A default play config built with no options is used.
            ksInterstitialAd2.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // The ad template is held in a private field of the loaded ad object
        Field declaredField = this.ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // setAccessible must run before get, otherwise reading a private field throws
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.ksInterstitialAd);
        // Returns null when there is no template or its ad info list is empty; otherwise only the
        // first entry is returned.
        if (adTemplate == null || adTemplate.adInfoList.size() <= 0) {
            return null;
        }
        return adTemplate.adInfoList.get(0);
    }

    @Override
    public void loadAfterInit() {
        // The result arrives later through this listener, not as a return value, so the adapter
        // state changes inside the callbacks.
        KsAdSDK.getLoadManager().loadInterstitialAd(newSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int i, String str) {
                LogUtils.loge(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + str);
                // The error code and message are joined into one string for the failure stat after
                // the next source has been asked to load.
                KsInterstitialAdapter.this.loadNext();
                KsInterstitialAdapter.this.loadFailStat(i + StringDecoder.decode("") + str);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode("") + list);
                // A null or empty list is treated like an error: the next source is tried and a
                // failure is recorded.
                if (list == null || list.size() == 0) {
                    KsInterstitialAdapter.this.loadNext();
                    KsInterstitialAdapter.this.loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is kept; any further ads in the list are dropped.
                KsInterstitialAdapter.this.ksInterstitialAd = list.get(0);
                // Callbacks are attached before onAdLoaded is reported, so a show triggered by
                // that report already has events wired.
                KsInterstitialAdapter.this.ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                        // Each forwarding callback checks adListener for null first, since the
                        // adapter may run without a listener.
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onAdShowed();
                        }
                    }

                    // Page dismiss, video end, video error and video start are only logged and not
                    // forwarded to adListener.
                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPlayError(int i, int i2) {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i2);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(""));
                    }
                });
                // The eCPM is stored only when positive, divided by 100: an SDK value of 1234
                // becomes 12.34, which doShow multiplies back for the bid.
                if (KsInterstitialAdapter.this.ksInterstitialAd.getECPM() > 0) {
                    KsInterstitialAdapter.this.setCurADSourceEcpmPrice(Double.valueOf(((double) KsInterstitialAdapter.this.ksInterstitialAd.getECPM()) / 100.0d));
                }
                if (KsInterstitialAdapter.this.adListener != null) {
                    KsInterstitialAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
                // The request result code is only logged.
                LogUtils.logi(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode("") + i);
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that this source supplies its own eCPM, which the load callback sets from the ad
        // when it is positive.
        return true;
    }
}
