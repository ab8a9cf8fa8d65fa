/*
 * Loads a full-screen UnifiedInterstitialAD from the com.qq.e SDK and presents it to the ad worker
 * base class as a reward video. doLoad needs an activity; without one it gives up and hands the
 * load to the next source. Otherwise it builds a listener that turns SDK events into IAdListener
 * calls. When the ad arrives, the listener stores the eCPM, marks the load as succeeded and
 * attaches a media listener. Exposure reports the ad as shown, video completion reports the video
 * finished, and closing reports reward finish and then close. doShow, the bidding notices and
 * destroy act only once unifiedAd has been created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class GdtRewardVideoAd extends GdtRewardVideoAdWorker {

    
    /**
     * Created in doLoad and null until then, which is why doShow, the bidding callbacks and
     * destroy check it before use.
     */
    private UnifiedInterstitialAD unifiedAd;

    public GdtRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    public void doLoad() {
        // The SDK ad is built from the activity, so without one the worker passes the load on with
        // loadNext, records the failure, and in debug mode also shows a toast naming sceneAdId.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // Price and level are stored before adListener.onAdLoaded, so they are already set
                // when the listener hears of the load.
                setEcpmPrice(unifiedAd.getECPM(),unifiedAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after an ad is received; most of its
                // callbacks only log, and only onVideoComplete reaches adListener.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtils.logi(null, StringDecoder.decode("") + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String errorMsg = StringDecoder.decode("");
                        // Error text and code are appended only when the SDK supplies an AdError
                        // object.
                        if (adError != null) {
                            errorMsg += StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        LogUtils.logi(null, errorMsg);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // On no fill a stat is reported, then the same fallback as a missing activity
                // follows: loadNext, then a failure record built from the error code and message.
                reportStat("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Leaving the app and both render outcomes are deliberately ignored.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    // Reward finish is reported on every close, whether or not onVideoComplete
                    // fired, and always before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // An empty s2sParamA selects the plain constructor; otherwise the longer form is used,
        // passing null and s2sParamA.
        if (TextUtils.isEmpty(s2sParamA)) {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, s2sParamA);
        }
        // Results arrive asynchronously through interstitialADListener: onADReceive on success,
        // onNoAD on failure.
        unifiedAd.loadFullScreenAD();
    }

    @Override
    public void onBiddingWin() {
        if (unifiedAd != null) {
            // This override takes no arguments, so the price sent is the winningEcpm field held by
            // the worker.
            unifiedAd.sendWinNotification(winningEcpm);
        }
    }

    @Override
    public void onBiddingLoss(String winnerSource, int winningEcpm) {
        if (unifiedAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerSource + StringDecoder.decode("") + winningEcpm);
            // Passes the winner's eCPM, a fixed reason value of 1 and the winning source name to
            // the SDK.
            unifiedAd.sendLossNotification(winningEcpm, 1, winnerSource);
        }
    }

    // Reads the advertiser JSON through private fields of the SDK's ad objects.
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks two superclasses up from the ad's class to find the first private field, then
        // reads each later field from the runtime class of the previous value. It ends by invoking
        // a no-argument method declared on the superclass of the last object. Any missing member
        // or null link throws, and the exception reaches the caller.
        Field f1 = unifiedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        f1.setAccessible(true);
        Object nativeADUnifiedListenerImpl = f1.get(unifiedAd);
        Field f2 = nativeADUnifiedListenerImpl.getClass().getDeclaredField(StringDecoder.decode(""));
        f2.setAccessible(true);
        Object baseAdInternal = f2.get(nativeADUnifiedListenerImpl);
        Field f3 = baseAdInternal.getClass().getDeclaredField(StringDecoder.decode(""));
        f3.setAccessible(true);
        Object omsg = f3.get(baseAdInternal);
        Field f4 = omsg.getClass().getDeclaredField(StringDecoder.decode(""));
        f4.setAccessible(true);
        Object adParams = f4.get(omsg);
        Method method = adParams.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(adParams);
    }

    @Override
    public void destroy() {
        // The base worker is torn down first, then the SDK ad, if one was created.
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // eCPM is supported because onADReceive reads it from the SDK ad.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as a reward video even though the SDK object is a full-screen interstitial.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void doShow(Activity activity) {
        if (unifiedAd != null) {
            // Shows on the activity passed in, which need not be the activity used to load the ad.
            unifiedAd.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
