/*
 * Loads one native feed ad through the mediation SDK and shows it in the banner container from the
 * worker params. loadAfterInit checks that container, creates the unified loader and defers
 * loadAdSlot. The load callback stores the returned ads, keeps the first one, wraps it in
 * TtNativeAdData and attaches an express or non-express listener. That listener forwards clicks
 * and shows to adListener. doShow depends on that stored ad: express ads are rendered and attached
 * to the container on render success, and other ads go through showInteractionView. On an empty
 * result or a load error, the failure is recorded and loadNext is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.util.List;

/**
 * 穿山甲聚合feed流信息加载器
 */
public class CsjNativeAdLoader extends BaseCsjMediationLoader {

    /**
     * Fixed at construction: 1 when the position config uses a module and 2 otherwise, then passed
     * unchanged to the slot builder as its style type.
     */
    private final int adStyleType;

    /**
     * Created in loadAfterInit before loadAdSlot is queued, so loadAdSlot can dereference it
     * without a null check.
     */
    private TTUnifiedNativeAd ttUnifiedNativeAd;

    /**
     * First ad of the last successful load; doShow, isVideoMode and checkExpressAd all read it,
     * and destroy resets it to null.
     */
    private TTNativeAd ttNativeAd;
    /**
     * Whole list from the last load callback, kept so destroy can release every returned ad and
     * not only the first.
     */
    private List<TTNativeAd> ttNativeAdList;

    public CsjNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceId);
        adStyleType = positionConfigItem.isUseModule() ? 1 : 2;
    }


    @Override
    public void loadAfterInit() {
        // Without a banner container there is nowhere to attach the rendered express view, so
        // loading is abandoned before any SDK object is created.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        ttUnifiedNativeAd = new TTUnifiedNativeAd(context, positionId);
        // The slot is built and loaded only inside loadAdSlot, handed to runWhenConfigLoaded
        // rather than run directly.
        runWhenConfigLoaded(this::loadAdSlot);
    }

    @Override
    public void doShow(Activity activity) {
        if (checkExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            // Rendering only starts the process; the view is added to the container later, in
            // onRenderSuccess.
            ttNativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + ttNativeAd.getAdImageMode());
            // The video flag comes from the image mode of the loaded ad, so this branch expects a
            // successful load first.
            showInteractionView(activity, isVideoMode());
        }
    }

    @Override
    public boolean isVideo() {
        return isVideoMode();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each returned ad is destroyed before the list is cleared and dropped.
        if (ttNativeAdList != null && ttNativeAdList.size() > 0) {
            for (TTNativeAd ad : ttNativeAdList) {
                ad.destroy();
            }
        }
        if (ttNativeAdList != null) {
            ttNativeAdList.clear();
        }
        ttNativeAdList = null;
        // With the ad reference cleared, isVideoMode and checkExpressAd return false after
        // destroy.
        ttNativeAd = null;
    }

    // 图片模式 5 和 15 为视频素材
    private boolean isVideoMode() {
        return ttNativeAd != null && (ttNativeAd.getAdImageMode() == 5 || ttNativeAd.getAdImageMode() == 15);
    }

    private boolean checkExpressAd() {
        return ttNativeAd != null && ttNativeAd.isExpressAd();
    }

    private void loadAdSlot() {
        // The slot asks for a single ad with deep links enabled and a 640 by 320 image size, using
        // the style type chosen in the constructor.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(createVideoOption())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();

        ttUnifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // The list is stored before the empty check, so destroy still sees whatever the
                // SDK returned, including an empty list.
                ttNativeAdList = ads;
                if (ads == null || ads.size() == 0) {
                    String errorMsg = StringDecoder.decode("");
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                    loadFailStat(errorMsg);
                    // An empty result counts as a failure: it is recorded through loadFailStat and
                    // loading moves on through loadNext.
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // Only the first ad is used, which matches the single ad requested in the slot.
                ttNativeAd = ads.get(0);
                // Passes the network platform id and rit id reported by the chosen ad to
                // applySourceInfo.
                applySourceInfo(ttNativeAd.getAdNetworkPlatformId(), ttNativeAd.getAdNetworkRitId());
                nativeAdData = new TtNativeAdData(ttNativeAd, sourceId, adListener);

                // The express or non-express check on the loaded ad decides which listener type is
                // attached; only the express listener gets render callbacks.
                if (checkExpressAd()) {
                    ttNativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                            if (adListener != null) {
                                // A render failure is reported to adListener as a show failure,
                                // not as a load failure.
                                adListener.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            View adView = ttNativeAd.getExpressView();
                            // An Android View can have only one parent, and addView throws if the
                            // view is still attached, so it is detached from any earlier parent
                            // first.
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            params.getBannerContainer().addView(adView);
                        }
                    });
                } else {
                    ttNativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }
                // adListener hears about the load only after the ad data and listeners are set up,
                // so a show requested from that callback finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // Joins the mediation error code and message with the third-party SDK code and
                // message into one string, which is logged and passed to loadFailStat.
                String msg = (adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode(""))
                        + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
            }
        });
    }
}
