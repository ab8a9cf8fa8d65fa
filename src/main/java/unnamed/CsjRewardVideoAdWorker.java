/*
 * Loads and shows a rewarded video through the TTAdNative API and turns that SDK's callbacks into
 * the shared IAdListener events. doLoad must succeed before doShow does anything, because the load
 * callback stores the ad and the interaction listener in fields; doShow then reattaches that
 * listener and plays the ad on the given activity. A failed load moves on to the next source with
 * loadNext and records the failure. A floating tip from VideoAdFloatController is shown when the
 * video appears and hidden on completion, close or error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjRewardVideoAdWorker extends BiddingAdWorker {

    /**
     * Null until a successful load, which makes doShow a no-op and makes getAdvertisersInformation
     * throw.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Built anew on each successful load and reattached before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public CsjRewardVideoAdWorker(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
        , AdWorkerParams params
        , String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void doLoad() {
        createAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode("") +
                    sceneAdId +
                    StringDecoder.decode("") +
                    positionId +
                    StringDecoder.decode("") +
                    code +
                    StringDecoder.decode("") +
                    message);

                // The next source is started before the failure stat is recorded; the stat text
                // joins the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                LogUtils.logi(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId +
                    StringDecoder.decode("") + positionId);

                rewardVideoAd = ad;
                // The request id comes from the ad's media extra info and is saved before any show
                // callback can fire.
                saveRequestId(rewardVideoAd.getMediaExtraInfo());

                ad.setDownloadListener(new AdDownloadListener(CsjRewardVideoAdWorker.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        String tips = "";
                        if (params != null) {
                            // Tip text comes from the worker params and falls back to an empty
                            // string when params is null.
                            tips = params.getVideoTips();
                        }
                        VideoAdFloatController.getIns(application).showTip(tips);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG,CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(""));

                        if (adListener != null) {
                            // Closing reports the reward as finished before reporting the close,
                            // then hides the tip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG,CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();

                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG,CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId);
                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error hides the tip and is reported both as a failure stat
                        // and as a failed show.
                        showFailStat(StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                        // Only a verified reward notifies success; the amount, name and error
                        // details are not forwarded.
                        if (adListener != null && rewardVerify == true) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // The listener is registered before onAdLoaded, so a caller that shows the ad
                // inside that callback already receives events.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // The cache callbacks do nothing; the ad is usable as soon as onRewardVideoAdLoad
            // stores it.
            @Override
            public void onRewardVideoCached() {
            }


            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    @Override
    public String getAppId() {
        // Returns a bidding token built from the same ad slot that loading uses, with the extra
        // arguments passed straight to the SDK.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 7);
    }

    @Override
    public void doShow(Activity activity) {
        if (rewardVideoAd != null && activity != null) {

            // Reattaching here makes the listener built at load the one in place when playback
            // starts.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Read the advertiser data from the SDK's internal ad object via reflection
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // A null rewardVideoAd or a missing field or method raises an exception that reaches the
        // caller through the throws clause. setAccessible lets the field be read whatever its
        // access modifier.
        declaredField.setAccessible(true);
        Object mTTRewardVord = declaredField.get(rewardVideoAd);
        Method method = mTTRewardVord.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject mData = (JSONObject) method.invoke(mTTRewardVord);
        return mData;
    }

    @Override
    public boolean isVideo() {
        // Always true, so callers treat this worker's ads as video.
        return true;
    }

}
