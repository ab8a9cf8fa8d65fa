/*
 * Loads a single Kuaishou feed ad and shows its view in the banner container from the worker
 * params. loadAfterInit builds a one-ad scene, sized to the container when it has a width. On
 * success it keeps the first ad, mutes it, relays click, show and dislike to adListener and
 * records its eCPM. On failure it moves on with loadNext and records the failure. doShow must
 * follow a successful load; it passes the recorded price back as the bid eCPM before adding the
 * view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFeedAdWorker extends AdSourceAdapter {

    private KsFeedAd feedAd;

    public KuaishouFeedAdWorker(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem sdkPlacementConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, adConfig, sdkPlacementConfigItem, adListener, params, adPositionId);
    }

    @Override
    public void loadAfterInit() {
        KsScene.Builder sceneBuilder = createSceneBuilder();
        sceneBuilder.adNum(1);
        // The width is set only once the container has been laid out; a width of 0, meaning not
        // yet measured, leaves the SDK default in place.
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            if (width != 0) {
                sceneBuilder.width(width);
            }
        }
        KsScene scene = sceneBuilder.build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // The next source is loaded first, and then the code and message are recorded as
                // the failure reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first element is used; a null list, an empty list or a null first
                // element falls into the failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    // Video sound starts off for this ad.
                    feedAd.setVideoSoundEnable(false);
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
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
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                // A dislike is reported to adListener as a close.
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    });
                    // The SDK value is divided by 100, so 1500 is stored as 15.0; zero or a
                    // negative value leaves the price unset.
                    if (feedAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(feedAd.getECPM() / 100.0);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // doShow does nothing before a load or without an activity.
        if (feedAd != null && activity != null) {
            View adView = feedAd.getFeedView(activity);
            if (adView.getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    // The stored price is scaled back by 100 and truncated to int, so 15.0 gives
                    // 1500 and 15.007 also gives 1500.
                    if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                        feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
                    }
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Tells the caller that this source reports an eCPM, which is set from getECPM when the ad
        // loads.
        return true;
    }

    /*
      广告主信息：通过反射读取广告对象中的 AdInfo
      */
    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField only searches the ad's own runtime class, not its superclasses; a
        // missing field throws NoSuchFieldException, and calling this before a load throws
        // NullPointerException.
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }
}
