/*
 * Wraps a GDT RewardVideoAD for the scene ad framework: doLoad builds a listener, creates the ad
 * through createRewardVideoAd and starts loading, and the listener forwards load, show, reward,
 * completion, click and close events to adListener. The adLoaded and showRequested flags are
 * shared between the callbacks and doShow, so one onError callback can be treated as a load
 * failure or a show failure, and the ad is shown at most once per worker. Bidding results go back
 * to the ad object, and getAdvertisersInformation reads a JSONObject out of its private fields by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker extends GdtRewardVideoAdWorker {

    private RewardVideoAD rewardVideoAD;
    /**
     * Set by the first onADLoad only; from then on, onError is handled as a show failure rather
     * than a load failure.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD is called and never cleared, so any later doShow on this worker is
     * refused.
     */
    private boolean showRequested = false;

    public RewardVideoAdWorker(Context context, final AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, appId);
    }

    @Override
    public void doLoad() {
        // The anonymous listener reads and writes this worker's fields directly, and it must exist
        // before createRewardVideoAd, which takes it as an argument.
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);

                //重复回调ADLoaded时，此处拦截掉第二次的调用
                if(adLoaded){
                    return;
                }
                adLoaded = true;
                // The eCPM and its level are read from the loaded ad and stored before adListener
                // hears of the load, so the price is already set when onAdLoaded runs.
                setEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                // The entry read from the reward map is only logged; onStimulateSuccess takes no
                // arguments, so nothing from the map reaches the listener.
                Object rewardInfo = map.get(StringDecoder.decode(""));
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + rewardInfo);
                //处理激励回调
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADClose() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    // On close the listener is told the reward flow has ended first, then that the
                    // ad has closed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                LogUtils.logd(AD_LOG_TAG, new StringBuilder().append(RewardVideoAdWorker.this.toString()).append(StringDecoder.decode(""))
                        .append(sceneAdId).append(StringDecoder.decode(""))
                        .append(positionId).append(StringDecoder.decode(""))
                        .append(adError != null ? adError.getErrorMsg() : "").toString());
                // A null adError is only logged: neither the show-failure nor the load-failure
                // path runs, so the framework is not notified.
                if (adError != null) {
                    // After a load, an error is recorded as a show failure from its code joined to
                    // its message, and the listener is told; no other source is tried.
                    if (adLoaded) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // Before a load has completed, the failure goes to reportStat and
                        // loadFailStat, then loadNext hands over to the next source instead of
                        // notifying adListener here.
                        reportStat("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };
        // The ad is kept so the bidding, show and reflection methods can reach it;
        // getAdvertisersInformation needs it set, as it uses it without a null check.
        rewardVideoAD = createRewardVideoAd(application, positionId, rewardVideoADListener, s2sParamA);
        rewardVideoAD.loadAD();
    }

    @Override
    public void onBiddingWin() {
        if (rewardVideoAD != null) {
            // winningEcpm is sent as the winning price; before doLoad has run, rewardVideoAD is
            // null and nothing is sent.
            rewardVideoAD.sendWinNotification(winningEcpm);
        }
    }

    @Override
    public void onBiddingLoss(String lossWinnerAdnId, int nurl) {
        if (rewardVideoAD != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + lossWinnerAdnId + StringDecoder.decode("") + nurl);
            // The value named nurl is passed as the first argument, 1 as the second, and the
            // winning network's id as the third.
            rewardVideoAD.sendLossNotification(nurl, 1, lossWinnerAdnId);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Only the first doShow that finds an unshown ad reaches showAD; every later call only
        // logs a warning and returns.
        if(showRequested){
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAD != null) {
            // If the SDK already reports the ad as shown, showAD is skipped and showRequested
            // stays false.
            if (!rewardVideoAD.hasShown()) {
                showRequested = true;
                rewardVideoAD.showAD();
            }else{
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public boolean isShow() {
        // True as soon as showAD has been requested, even before the SDK reports the ad as shown.
        return (showRequested || (rewardVideoAD != null && rewardVideoAD.hasShown()));
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Follows a chain of private state: a field declared two superclasses above the ad's
        // class, a field of that object, a field of that one, then a no-argument method declared
        // on the last object's superclass, whose result is cast to JSONObject. A missing field or
        // method throws, and the throws Throwable clause passes this to the caller.
        Field delegateField = rewardVideoAD.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        delegateField.setAccessible(true);
        Object delegateInstance = delegateField.get(rewardVideoAD);

        Field appField = delegateInstance.getClass().getDeclaredField(StringDecoder.decode(""));
        appField.setAccessible(true);
        Object appInstance = appField.get(delegateInstance);

        Field adListField = appInstance.getClass().getDeclaredField(StringDecoder.decode(""));
        adListField.setAccessible(true);
        Object adListInstance = adListField.get(appInstance);

        Method method = adListInstance.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(adListInstance);
    }
}
