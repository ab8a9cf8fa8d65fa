/*
 * Loads a native banner ad through the Umeng union SDK and shows it by rendering the native view.
 * loadAfterInit registers a listener for the result. When the ad is usable, the listener wraps it
 * with the ad listener in nativeAdData and reports the load. On failure, or on a success that
 * carries no ad, it calls loadNext and then records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class UmengBannerAd extends BaseAdLoader {

    public UmengBannerAd(Context context,
                   AdSource adSource,
                   PositionConfigBean.PositionConfigItem positionConfigItem,
                   IAdListener adListener,
                   AdWorkerParams adWorkerParams,
                   String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType type, UMNativeAD ad) {
                // A null ad is handled like a failure, with a decoded reason in place of the SDK's
                // message.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                nativeAdData = new UmengNativeAdWrapper(ad, adListener);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // adListener may be null, in which case the load callback is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType type, String msg) {
                loadNext();
                loadFailStat(msg);
            }
        });
    }
}
