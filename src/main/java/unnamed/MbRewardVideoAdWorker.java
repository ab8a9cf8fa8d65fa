/*
 * Adapts a reward-video ad from the MBridge SDK to the base ad worker's load, show and destroy
 * lifecycle. doLoad builds one listener that turns SDK callbacks into IAdListener events. It
 * attaches that listener to either a plain handler or a bid handler, depending on whether
 * s2sParamA is empty. doShow plays the ad through whichever handler exists, and destroy detaches
 * the listener from both. doLoad must run before doShow; otherwise no handler exists and doShow
 * only passes the activity to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class MbRewardVideoAdWorker extends BaseMobvistaAd {

    /**
     * Assigned only on the load path where s2sParamA is empty; doShow and destroy rely on it
     * staying null otherwise.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    /**
     * Assigned only when s2sParamA is non-empty, so each doLoad call fills exactly one of the two
     * handler fields.
     */
    private MBBidRewardVideoHandler bidRewardVideoHandler;

    public MbRewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem params, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, adSource, params, adListener, adWorkerParams, adType);
    }

    @Override
    public void doLoad() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);
        // The same listener instance serves whichever handler is created below, so both load paths
        // report identical events to adListener.
        RewardVideoListener mRewardVideoListener = new RewardVideoListener() {
            @Override
            public void onAdShow(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // onAdReady runs even when adListener is null.
                onAdReady();
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                if(adListener != null){
                    // A complete view fires onStimulateSuccess and then onRewardFinish; any other
                    // close counts as a skip. Either way onAdClosed follows, but nothing reaches
                    // adListener when it is null.
                    if (rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
            }

            @Override
            public void onShowFail(MBridgeIds ids, String s) {
                // The SDK supplies only a message here, so -1 is passed as the error code.
                notifyShowFailed(-1, s);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // This callback only clears the load timeout; adListener learns of the load later,
                // in onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                // The next source is requested before the failure is recorded with the SDK's error
                // message.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        // Without a bid token load normally, otherwise load from the bid response
        if (TextUtils.isEmpty(s2sParamA)) {
            rewardVideoHandler = new MBRewardVideoHandler(context, portionId, portionId2);
            rewardVideoHandler.playVideoMute(2);
            rewardVideoHandler.setRewardPlus(true);
            rewardVideoHandler.setRewardVideoListener(mRewardVideoListener);
            rewardVideoHandler.load();
        } else {
            bidRewardVideoHandler = new MBBidRewardVideoHandler(context, portionId, portionId2);
            bidRewardVideoHandler.playVideoMute(2);
            bidRewardVideoHandler.setRewardPlus(true);
            bidRewardVideoHandler.setRewardVideoListener(mRewardVideoListener);
            bidRewardVideoHandler.loadFromBid(s2sParamA);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the listener is detached from whichever handler exists, so
        // this worker's callbacks are no longer registered.
        super.destroy();
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
        }
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Passing a WeakReference lets the SDK reach the activity for its dialogs without holding
        // a strong reference to it.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        if (rewardVideoHandler != null) {
            // The single-argument URLEncoder.encode uses the platform default charset to encode
            // the extra callback data.
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }

        // This check is independent of the plain-handler check above, and each load sets only one
        // handler.
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }

    }

    @Override
    public boolean isVideo() {
        // Always true, because this worker only ever loads reward videos.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
