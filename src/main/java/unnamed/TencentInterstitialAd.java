/*
 * Loads and shows an interstitial ad through UnifiedInterstitialAD as one worker of the ad-core
 * framework. doLoad needs an activity; without one it logs, moves on through loadNext and records
 * a load failure. The listener built in doLoad records the ad's eCPM and marks success when an ad
 * arrives, and forwards click, close and exposure events to the framework's adListener. On no-fill
 * it reports stats, moves to the next source and records the error. Bidding results are sent back
 * to the ad object, and advertiser details are read from its private fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 腾讯插屏广告
 */
public class TencentInterstitialAd extends GdtRewardVideoAdWorker {

    /**
     * A new object is made by each doLoad that has an activity. doShow, the bidding callbacks,
     * getAdvertisersInformation and destroy all read it, and it stays null until such a load.
     */
    private UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener AdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfig, AdListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void doLoad() {
        // Returning after loadNext stops the failure path from also building an ad. The toast is
        // shown only in debug mode.
        if (activity == null) {
            String reason = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, reason);
            loadNext();
            loadFailStat(reason);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Each check helper and its matching getter return the same adListener field, so an event
        // is forwarded only when a listener is set.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (listenerForClickCheck(TencentInterstitialAd.this) != null) {
                    listenerForClick(TencentInterstitialAd.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (listenerForCloseCheck(TencentInterstitialAd.this) != null) {
                    listenerForClose(TencentInterstitialAd.this).onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (listenerForExposureCheck(TencentInterstitialAd.this) != null) {
                    listenerForExposure(TencentInterstitialAd.this).onAdShowed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADReceive() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // eCPM is stored before success is marked and the listener is notified, so the
                // price is already set when onAdLoaded runs.
                setEcpmPrice(getInterstitialAd(TencentInterstitialAd.this).getECPM(), getInterstitialAd(TencentInterstitialAd.this).getECPMLevel());
                setLoadSucceed(true);
                if (listenerForLoadCheck(TencentInterstitialAd.this) != null) {
                    listenerForLoaded(TencentInterstitialAd.this).onAdLoaded();
                }
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + error.getErrorMsg());
                reportStat("", 0, 3);
                loadNextAd(TencentInterstitialAd.this);
                // Records the error code followed by the error message as the failure reason.
                reportLoadFail(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            @Override
            public void onVideoCached() {

            }
        };
        // The five-argument constructor is used only when s2sParamA has a value; it passes null as
        // the fourth argument and s2sParamA as the last. Otherwise the three-argument form is
        // used.
        if (TextUtils.isEmpty(s2sParamA)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener, null, s2sParamA);
        }
        /**
         * 拉取广告
         */
        interstitialAd.loadAD();
    }


    @Override
    public void doShow(Activity activity) {
        /**
         * 显示广告
         */
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void onBiddingWin() {
        if (interstitialAd != null) {
            // winningEcpm here is the inherited field, not a parameter.
            interstitialAd.sendWinNotification(winningEcpm);
        }
    }

    @Override
    public void onBiddingLoss(String sourceId, int winningEcpm) {
        if (interstitialAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + sourceId + StringDecoder.decode("") + winningEcpm);
            // The parameter winningEcpm hides the inherited field here. The loss notice sends that
            // parameter, the constant 1 and the winning source id.
            interstitialAd.sendLossNotification(winningEcpm, 1, sourceId);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射逐层取出内部对象，再调用其父类方法获取广告主信息
        Field delegateField = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(interstitialAd);

        Field holderField = delegate.getClass().getDeclaredField(StringDecoder.decode(""));
        holderField.setAccessible(true);
        Object holder = holderField.get(delegate);

        Field wrapperField = holder.getClass().getDeclaredField(StringDecoder.decode(""));
        wrapperField.setAccessible(true);
        Object wrapper = wrapperField.get(holder);

        Field dataField = wrapper.getClass().getDeclaredField(StringDecoder.decode(""));
        dataField.setAccessible(true);
        Object adData = dataField.get(wrapper);

        Method infoMethod = adData.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject adMediaObject = (JSONObject) infoMethod.invoke(adData);

        return adMediaObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Each helper from here on reads a field or calls a method on the worker it is given. Called
     * with TencentInterstitialAd.this, they act as direct access on this instance.
     */
    private UnifiedInterstitialAD getInterstitialAd(TencentInterstitialAd ad) {
        return ad.interstitialAd;
    }

    private IAdListener listenerForClose(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private void loadNextAd(TencentInterstitialAd ad) {
        ad.loadNext();
    }

    private IAdListener listenerForExposure(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private IAdListener listenerForClickCheck(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private IAdListener listenerForClick(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private IAdListener listenerForCloseCheck(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    /**
     * Sets the inherited loadSucceed field on this instance.
     */
    private void setLoadSucceed(boolean loadSucceed) {
        this.loadSucceed = loadSucceed;
    }

    private IAdListener listenerForLoaded(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private IAdListener listenerForLoadCheck(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private IAdListener listenerForExposureCheck(TencentInterstitialAd ad) {
        return ad.adListener;
    }

    private void reportLoadFail(String errorMessage) {
        loadFailStat(errorMessage);
    }

}
