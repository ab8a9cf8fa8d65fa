/*
 * Loads and shows an interaction ad through the ad SDK's native loader within a bidding worker.
 * doLoad requests an ad for the slot from buildAdSlot. On error it moves to the next source and
 * records the failure. On success it keeps the ad, saves its request id, attaches download and
 * interaction listeners, and then reports onAdLoaded. Click, show and dismiss callbacks are
 * forwarded to adListener. doShow displays the kept ad only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class InteractionAdWorker extends BiddingAdWorker {

    /**
     * Stays null until a load succeeds; doShow checks it before use.
     */
    private TTInteractionAd interactionAd;

    public InteractionAdWorker(Context context, AdSource sceneAdRequest,
                               PositionConfigBean.PositionConfigItem positionConfig,
                               IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, sceneAdRequest, positionConfig, listener, params, sceneAdId);
    }

    @Override
    public void doLoad() {
        createAdNative().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Hands off to the next ad source before recording the failure reason as "code +
                // separator + message".
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // The ad is stored first so that doShow can find it once onAdLoaded fires below.
                interactionAd = ad;
                saveRequestId(interactionAd.getMediaExtraInfo());

                /** 对应TT广告 **/
                interactionAd.setDownloadListener(new AdDownloadListener(InteractionAdWorker.this));

                // The listeners are attached before onAdLoaded so that no show, click or dismiss
                // event is missed.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        // adListener may be null, so every forward is guarded.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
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

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getAppId() {
        // Returns a bidding token for the same slot rather than a fixed app id.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        return token;
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing when no ad has loaded or no activity is given.
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionAd(activity);
        }
    }
}
