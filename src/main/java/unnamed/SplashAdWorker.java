/*
 * Loads a splash ad through SplashAD without showing it, and later shows it in the banner
 * container taken from the worker params. doLoad builds a listener that turns SDK callbacks into
 * IAdListener events, stats and moves to the next loader. The adLoaded flag that listener sets
 * decides whether a later no-ad error counts as a load failure or a show failure. Bidding results
 * are passed back to the SDK, and advertiser details are read from its internal objects by
 * reflection. doShow and getAdvertisersInformation use splashAD without a null check, so doLoad
 * must run before them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class SplashAdWorker extends GdtRewardVideoAdWorker{

    /**
     * Set on the first tick at or under 900 ms, so onVideoFinish is sent at most once per worker.
     */
    private boolean videoFinishNotified;
    /**
     * Set in onADLoaded; after that, no-ad errors are handled as show failures, not load failures.
     */
    private boolean adLoaded;
    private SplashAD splashAD;


    public SplashAdWorker(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params, String s2sParamA) {
        super(context, adPlatformConfig, adConfig, adListener, params, s2sParamA);
    }

    private void showSplash(Activity activity) {
        boolean hasContainer = (params != null && params.getBannerContainer() != null);
        boolean isActivityValid = (activity != null && !activity.isFinishing());
        // The ad is shown only when a container exists, is attached to a window, and the activity
        // is not finishing; otherwise the listener and stats get a show failure.
        boolean supported = (hasContainer && params.getBannerContainer().isAttachedToWindow() && isActivityValid);
        LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode("") + supported);
        if (supported) {
            splashAD.showAd(params.getBannerContainer());
       } else {
            LogUtils.loge(null, EncodedStrings.decode(""));
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(EncodedStrings.decode(""));
        }
    }

    @Override
    public void doLoad() {
        SplashADListener splashADListener = new SplashADListener() {

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Records the SDK's eCPM and its level before the listener hears of the load, so
                // the price is ready when the load is announced.
                setEcpmPrice(splashAD.getECPM(), splashAD.getECPMLevel());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Example: ticks at 1900, 900 and 0 ms fire onVideoFinish once, on the 900 tick.
                if (millisUntilFinished <= 900) {
                    if (adListener != null && !videoFinishNotified) {
                        LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode("") + millisUntilFinished);
                        adListener.onVideoFinish();
                        videoFinishNotified = true;
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // With a null error, code 500 and an empty message are logged and reported.
                int errorCode = 500;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }
                LogUtils.loge(AD_LOG_TAG, EncodedStrings.decode("") + errorCode + EncodedStrings.decode("") + errorMsg);
                loadSucceed = false;

                // 已加载过的广告再失败时按展示失败处理
                if (adLoaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + EncodedStrings.decode("") + errorMsg);
                } else {
                    // When no ad has loaded yet, the failure is reported as a load failure and the
                    // chain moves on to the next loader.
                    reportStat("", 0, 3);
                    loadFailStat(errorCode + EncodedStrings.decode("") + errorMsg);
                    loadNext();
                }
            }
        };
        // Without a server-to-server parameter the short constructor is used; both constructors
        // get the same 5000 value.
        if (TextUtils.isEmpty(s2sParamA)) {
            splashAD = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAD = new SplashAD(context, getPositionId(), splashADListener, 5000, null, null, s2sParamA);
        }
        // Only fetches the ad; showing happens later through doShow.
        splashAD.fetchAdOnly();
    }

    @Override
    public void onBiddingWin() {
        if (splashAD != null) {
            // Reports the win to the SDK with the winning eCPM held by the base class; nothing is
            // sent if doLoad never ran.
            splashAD.sendWinNotification(winningEcpm);
        }
    }

    @Override
    public void onBiddingLoss(String winnerSource, int winnerEcpm) {
        if (splashAD != null) {
            LogUtils.logd(AD_LOG_TAG, EncodedStrings.decode("") + getSource().getSourceType() + EncodedStrings.decode("") + positionId + EncodedStrings.decode("") + winnerSource + EncodedStrings.decode("") +winnerEcpm);
            splashAD.sendLossNotification(winnerEcpm, 1, winnerSource);
        }
    }

    @Override
    public void doShow(Activity activity) {
        showSplash(activity);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    // 通过反射逐层读取 SDK 内部对象，取得广告主信息
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks down four private fields, starting from a field declared two superclasses above
        // SplashAD, and then calls a method declared on the last object's superclass. A missing
        // field or method throws, and the caller must handle that.
        Field outerField = splashAD.getClass().getSuperclass().getSuperclass().getDeclaredField(EncodedStrings.decode(""));
        outerField.setAccessible(true);
        Object outer = outerField.get(splashAD);
        Field secondField = outer.getClass().getDeclaredField(EncodedStrings.decode(""));
        secondField.setAccessible(true);
        Object second = secondField.get(outer);
        Field thirdField = second.getClass().getDeclaredField(EncodedStrings.decode(""));
        thirdField.setAccessible(true);
        Object third = thirdField.get(second);
        Field fourthField = third.getClass().getDeclaredField(EncodedStrings.decode(""));
        fourthField.setAccessible(true);
        Object fourth = fourthField.get(third);
        return (JSONObject) fourth.getClass().getSuperclass().getDeclaredMethod(EncodedStrings.decode("")).invoke(fourth);
    }

}
