/*
 * Loads and shows one full-screen video ad through the ad SDK as a bidding ad worker. doLoad
 * requests the ad; on success it stores the ad in fullScreenVideoAd, wires download and
 * interaction listeners, then reports onAdLoaded. On error it logs, calls loadNext and records the
 * failure. doShow only acts after a successful load, and destroy drops the stored ad. SDK
 * interaction callbacks are forwarded to adListener when one is set, and the floating video tip is
 * shown on display and hidden on close or completion.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告加载器
 */
public class CsjFullScreenVideoLoader extends BiddingAdWorker {

    public CsjFullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String biddingType) {
        super(context, adSource, positionConfig, adWorkerListener, adWorkerParams, biddingType);
    }

    /**
     * Set only by the successful load callback, so it is null before loading and after destroy,
     * which turns doShow into a no-op.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void doLoad() {
        TTAdNative nativeAd = createAdNative();
        nativeAd.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // Hands off to the next source first, then records a failure text built from the
                // error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                fullScreenVideoAd = ttFullScreenVideoAd;

                // The request id comes from the ad's media extra info and is saved before any
                // listener is attached.
                saveRequestId(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(CsjFullScreenVideoLoader.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty tip when no worker params were supplied.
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
                            // Every close reports onRewardFinish first and then onAdClosed, both
                            // only when a listener exists.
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
                        // Completion also hides the tip, so the tip is removed even if no close
                        // event follows.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // onAdLoaded fires only after the interaction listener is attached, so a show
                // started from it already has callbacks in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    public String getAppId() {
        // Returns the SDK bidding token for an ad slot from the same buildAdSlot used by doLoad,
        // not an app id.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing if no ad has loaded or no activity was given; the scene constant is passed
        // to the SDK with the show call.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as an interaction source, and isVideo below returns false, even though the ad
        // is loaded through the full-screen video API.
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection and invokes a no-argument
        // method on its value, casting the result to JSONObject; a missing field or method
        // surfaces as an exception to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(fullScreenVideoAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fieldValue);
    }

}
