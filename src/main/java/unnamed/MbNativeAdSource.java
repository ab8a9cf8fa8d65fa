/*
 * Loads one native feed ad through the MBridge SDK and hands it to the ad pipeline of the base
 * class. doLoad builds the SDK's native properties and sizes the ad to the banner container or the
 * screen width. It then creates the plain handler when s2sParamA is empty and the bid handler
 * otherwise, with one listener serving both. On success the first campaign is wrapped in an
 * MbNativeAdView kept in nativeAdData; an error or an empty result records the failure and calls
 * loadNext. doShow binds that view to an activity and renders it, and destroy releases whichever
 * handler exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class MbNativeAdSource extends BaseMobvistaAd {

    private MBNativeHandler nativeHandler;
    private MBBidNativeHandler bidNativeHandler;


    public MbNativeAdSource(Context context, AdSource requestAdSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener iAdListener,
                            AdWorkerParams params,
                            String codeId) {
        super(context, requestAdSource, positionConfigItem, iAdListener, params, codeId);
    }

    @Override
    public void doLoad() {
        // The two placement identifiers are fields inherited from the base class.
        Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties(this.portionId, portionId2);
        // Extra settings are stored under keys produced by StringDecoder; one of them carries the
        // width computed below.
        nativeProperties.put(StringDecoder.decode(""), 1);
        int width = 0;
        if (params != null && params.getBannerContainer() != null) {
            width = params.getBannerContainer().getWidth();
        }
        // Width falls back to the screen width when there are no params or no banner container, or
        // when the container has not been laid out yet and reports 0.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        nativeProperties.put(StringDecoder.decode(""), width);
        nativeProperties.put(StringDecoder.decode(""), true);
        NativeListener.NativeAdListener nativeAdListener = new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaign, int i) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (campaign != null && campaign.size() > 0) {
                    // Only the first campaign is used; any further campaigns in the list are
                    // dropped.
                    Campaign campaign1 = campaign.get(0);
                    // A given load creates only one of the two handlers, so whichever is non-null
                    // is passed to the view; nativeHandler is tested first.
                    if (nativeHandler != null) {
                        nativeAdData = new MbNativeAdView(params != null ? params.getBannerContainer() : null, campaign1, nativeHandler, adListener);
                    } else {
                        nativeAdData = new MbNativeAdView(params != null ? params.getBannerContainer() : null, campaign1, bidNativeHandler, adListener);
                    }
                    if (MbNativeAdSource.this.adListener != null) {
                        MbNativeAdSource.this.adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list is handled like onAdLoadError: the failure is recorded,
                    // then loadNext is called.
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onAdLoadError(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdClick(Campaign campaign) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    MbNativeAdSource.this.adListener.onAdClicked();
                }
            }


            @Override
            public void onAdFramesLoaded(List<Frame> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }


            @Override
            public void onLoggingImpression(int i) {
                // The impression callback reports the ad as shown to the listener and then calls
                // onAdReady, so readiness follows display here, not loading.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    MbNativeAdSource.this.adListener.onAdShowed();
                }
                onAdReady();
            }
        };
        // An empty s2sParamA selects the plain load; otherwise the value is passed as the bid
        // token to bidLoad.
        if (TextUtils.isEmpty(s2sParamA)) {
            nativeHandler = new MBNativeHandler(nativeProperties, context);
            nativeHandler.setAdListener(nativeAdListener);
            nativeHandler.load();
        } else {
            bidNativeHandler = new MBBidNativeHandler(nativeProperties, context);
            bidNativeHandler.setAdListener(nativeAdListener);
            bidNativeHandler.bidLoad(s2sParamA);
        }
    }

    @Override
    public void destroy() {
        // Each handler is released only if it was created, so destroy works whichever branch
        // doLoad took, or if doLoad never ran.
        super.destroy();
        if (nativeHandler != null) {
            nativeHandler.release();
        }
        if (bidNativeHandler != null) {
            bidNativeHandler.bidRelease();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing until a load has succeeded. The SDK receives only a weak reference, so it
        // does not keep the activity from being collected.
        if (this.nativeAdData != null) {
            (MBridgeSDKFactory.getMBridgeSDK()).updateDialogWeakActivity(new WeakReference<Activity>(activity));
            // nativeAdData holds an MbNativeAdView after onAdLoaded, which is what this cast
            // relies on.
            MbNativeAdView ksNativeAdView = (MbNativeAdView) (this.nativeAdData);
            ksNativeAdView.bindActivity(activity);
            this.renderNativeView();
        }
    }
}
