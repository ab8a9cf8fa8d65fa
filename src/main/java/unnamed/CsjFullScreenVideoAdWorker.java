/*
 * Loads and shows a full-screen video ad through the TTAdNative loader and maps its callbacks onto
 * the shared IAdListener. doLoad builds the loader and AdSlot through base-class helpers and
 * requests the ad asynchronously. On success it stores the ad and a prepared interaction listener
 * in two fields; on error it moves on with loadNext and records the failure. doShow later relies
 * on those fields, so it does nothing until a load has succeeded. The show, complete and close
 * callbacks also show or hide a tip through VideoAdFloatController.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 加载穿山甲全屏视频广告
 */
public class CsjFullScreenVideoAdWorker extends BiddingAdWorker{

    /**
     * Null until a load succeeds; both doShow and getAdvertisersInformation read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and attached both there and again in doShow, so the same
     * callbacks are in place when the ad is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public CsjFullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String positionType) {
        super(context, adSource, item, adListener, params, positionType);
    }

    @Override
    public void doLoad() {
        TTAdNative biddingNative = createAdNative();
        AdSlot adSlot = buildAdSlot();
        // The callback completes asynchronously and ends one of two ways: it either requests the
        // next source and reports the failure, or stores the ad and signals onAdLoaded.
        biddingNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // The next source is requested first. The failure is then recorded with the code
                // and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                fullScreenVideoAd = ttFullScreenVideoAd;
                // The request id is taken from the ad's media extra info before any listener is
                // attached.
                saveRequestId(fullScreenVideoAd.getMediaExtraInfo());

                // Download events for this ad are routed through a listener that receives this
                // worker.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(CsjFullScreenVideoAdWorker.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // If params is null, an empty tip text is passed, so showTip is still
                        // called.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // Closing reports a reward finish and then a close, in that order, and
                            // only when a listener is set.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden on video completion as well as on close.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the interaction listener is attached, so a show
                // triggered from it finds the callbacks in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            // This overload, which receives the ad, does nothing. Only the no-argument variant
            // logs caching.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public String getAppId() {
        // Returns a bidding token rather than an app id. The token is built from a fresh AdSlot of
        // the same kind used for loading, with the arguments true and 8.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        return biddingToken;
    }

    @Override
    public void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Reattaches the listener stored at load time before showing. Nothing happens if no ad
            // has loaded or if the activity is null.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable{
        // Reads a private field of the ad object by reflection, then invokes a no-argument
        // declared method on that field's value and casts the result to JSONObject. A null ad, a
        // missing field or method, or an access failure is thrown to the caller as a Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adNativeImpl = field.get(fullScreenVideoAd);
        Method method = adNativeImpl.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(adNativeImpl);

    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
