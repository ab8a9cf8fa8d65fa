/*
 * Adapts a full-screen video ad from the Ks ad SDK to the shared ad-source lifecycle.
 * loadAfterInit asks the SDK load manager for one ad, keeps the first result, records its eCPM as
 * the current price and tells the listener it loaded. On failure it passes on to the next source
 * and records the reason. doShow needs that successful load first: it sends the price back as a
 * bid, wires SDK playback events to the shared listener and starts portrait playback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends AdSourceAdapter {

    /**
     * Null until a load succeeds, then holds the first ad from the result list; doShow and
     * getAdvertisersInformation both depend on it.
     */
    private KsFullScreenVideoAd ksFullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoWorker(Context context,AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                   AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        // Returns without notifying the listener when nothing is loaded, the SDK reports the ad
        // unusable, or there is no activity.
        if (ksFullScreenVideoAd == null || !ksFullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        }

        // showLandscape(false) requests portrait playback.
        final KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();

        // Pass the known eCPM (in yuan) to the SDK as cents
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice.doubleValue() > 0d) {
            // The int cast drops any fraction of a cent: a price of 12.345 becomes a bid of 1234.
            ksFullScreenVideoAd.setBidEcpm((int)(curADSourceEcpmPrice.doubleValue()*100));
        }

        // A new listener is set on every show and replaces the previous one; each callback checks
        // adListener for null.
        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener(){

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener!= null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                // Every dismiss reports reward finish and then close, in that order, whether or
                // not the video played to its end.
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener!= null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
            @Override
            public void onVideoPlayError(int code, int extra) {
                // Playback errors are only logged and reach no listener.
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("")+ code +StringDecoder.decode("")+extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener!= null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener!= null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener!= null){
                    adListener.onSkippedVideo();
                }
            }

        });
        ksFullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a non-public field of the ad's runtime class by reflection; if no ad is loaded,
        // getClass throws NullPointerException, and a missing field throws NoSuchFieldException,
        // both passed to the caller.
        Field adInfoField = ksFullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(ksFullScreenVideoAd);

        return adInfo;
    }

    @Override
    public void loadAfterInit() {
        // The scene comes from the base class's builder.
        KsScene scene = createSceneBuilder().build();

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode("")+i+StringDecoder.decode("")+s);
                // Hands over to the next source before recording the failure, whose text joins the
                // error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {

                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode(""));

                // A null or empty list, or a null first entry, fails the same way as onError.
                if (list == null || list.size()<=0 || list.get(0)==null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                } else {
                    ksFullScreenVideoAd = list.get(0);
                    // The SDK value is in cents, so 1500 is stored as 15.0; zero or less leaves
                    // the price unchanged, which can make doShow skip setBidEcpm.
                    if(ksFullScreenVideoAd.getECPM()>0){
                        setCurADSourceEcpmPrice(ksFullScreenVideoAd.getECPM()/100d);
                    }
                    if(adListener!= null){
                        adListener.onAdLoaded();
                    }
                }

            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Tells the caller this source supplies a price for eCPM comparison.
        return true;
    }

    @Override
    public boolean isVideo() {
        // Marks this source as a video ad.
        return true;
    }
}
