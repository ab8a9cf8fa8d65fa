/*
 * Loads and shows one native express banner through the ad SDK as an ad worker. doLoad sizes the
 * banner to the container and starts an asynchronous request. Its listener stores the first
 * returned view in bannerView, records its eCPM and passes click, close and exposure events on to
 * adListener. An empty result or a no-ad error goes to loadNext. doShow later places the stored
 * view in a centred FrameLayout wrapper inside the banner container, and the bidding callbacks
 * send win or loss notices through the same view. Most methods do nothing while bannerView is
 * null; getAdvertisersInformation needs a loaded banner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends GdtRewardVideoAdWorker {
    /**
     * Set only in onADLoaded. Read by doShow, the bidding callbacks and getAdvertisersInformation,
     * and destroyed through destroyBannerView.
     */
    private NativeExpressADView bannerView;

    public NativeExpressBannerAd(Context context, AdSource partner, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String dspName) {
        super(context, partner, positionConfigItem, adWorkerLoadListener, adWorkerParams, dspName);
    }

    /**
     * Null-safe. Runs as the remove callback attached in doShow.
     */
    private void destroyBannerView() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }

    @Override
    public void doLoad() {
        // 取消警告
        //noinspection deprecation
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list counts as no fill: control goes to loadNext, and
                // loadSucceed and onAdLoaded are not touched.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only one ad is requested (loadAD(1)), so only the first view is kept.
                bannerView = adList.get(0);
                AdData adData = bannerView.getBoundData();
                // The price is recorded before loadSucceed is set and before onAdLoaded fires.
                // Without bound data, no price is set.
                if (adData != null) {
                    int ecpm = adData.getECPM();
                    String level = adData.getECPMLevel();
                    setEcpmPrice(ecpm, level);
                }
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The order is: record a stat, continue with loadNext, then log the failure text
                // built from the error code and message.
                reportStat("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        };
        // Uses the activity if there is one, otherwise the application context.
        Context context = activity != null ? activity : application;
        // The width is in dp and defaults to 320. With a measured container 1080 px wide and 30 px
        // padding on each side, containerWidth is 1020 px; at density 3, px2dp gives 340. A
        // container that is not laid out yet has width 0, so the default stays.
        int bannerWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            int paddingHorizontal = params.getBannerContainer().getPaddingLeft()+ params.getBannerContainer().getPaddingRight();
            int containerWidth =  params.getBannerContainer().getWidth() - paddingHorizontal;
            if(containerWidth>0){
                bannerWidth = SizeUtils.px2dp(containerWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // The two constructors differ only in whether s2sParamA is passed.
        if (TextUtils.isEmpty(s2sParamA)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(bannerWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(bannerWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, s2sParamA);//设置扩展字段
        }
        // Video ads start muted, with autoplay policy 0.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for one ad. The result arrives later in onADLoaded or onNoAD, not during this call.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Lets this worker take part in eCPM-based bidding.
        return true;
    }

    @Override
    public void onBiddingWin() {
        if (bannerView != null) {
            // Reports the winning price held in winningEcpm, which is inherited. Does nothing if
            // no banner loaded.
            bannerView.sendWinNotification(winningEcpm);
        }
    }

    @Override
    public void onBiddingLoss(String adnId, int price) {
        if (bannerView != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + price);
            // Passes the competitor's price and adnId with reason code 1 to the loaded view.
            bannerView.sendLossNotification(price, 1, adnId);
        }
    }

    // Reads the advertiser information out of the SDK's internal objects via reflection.
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // The lookup walks a chain of private members, each made accessible before it is read: a
        // field of the banner view, a field declared two superclasses above that value's class, a
        // field of that object, and finally a no-argument method whose result is cast to
        // JSONObject. It returns null only when the grandparent class is missing. Any absent
        // member or null link throws out through the throws Throwable clause.
        Field viewDeclaredField = bannerView.getClass().getDeclaredField(StringDecoder.decode(""));
        viewDeclaredField.setAccessible(true);
        Object viewAdDf = viewDeclaredField.get(bannerView);
        Class superAdDf = viewAdDf.getClass().getSuperclass().getSuperclass();
        if (superAdDf == null) {
            return null;
        }
        Field adItemField = superAdDf.getDeclaredField(StringDecoder.decode(""));
        adItemField.setAccessible(true);
        Object adItem = adItemField.get(viewAdDf);
        Field adItemdf = adItem.getClass().getDeclaredField(StringDecoder.decode(""));
        adItemdf.setAccessible(true);
        Object adItemObj = adItemdf.get(adItem);
        Method signatureInformationMethod = adItemObj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) signatureInformationMethod.invoke(adItemObj);
    }

    @Override
    public void doShow(Activity activity) {
        // The getParent check stops a second doShow from adding an already-attached view, which
        // Android rejects with IllegalStateException.
        if (bannerView != null && bannerView.getParent() == null) {
            if (params != null) {
                ViewGroup adContainer = params.getBannerContainer();
                if (adContainer != null) {
                    // Rendering is asked for before the view is attached.
                    bannerView.render();
                    // The wrapper fills the container width and wraps its height. The banner is
                    // centred inside it at its own size.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                    FrameLayout parentView = new FrameLayout(activity);
                    layoutParams.gravity=Gravity.CENTER;
                    adContainer.addView(parentView,layoutParams);
                    FrameLayout.LayoutParams childLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                    childLayoutParams.gravity=Gravity.CENTER;
                    parentView.addView(bannerView,childLayoutParams);
                    // Destroy the banner once its wrapper is removed.
                    ViewRemoveHelper.attachRemoveListener(parentView, this.bannerView, ()->destroyBannerView());
                }
            }
        }
    }
}
