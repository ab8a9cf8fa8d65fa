/*
 * Shared base for mediation ad loaders. It resolves an Activity at construction, builds request
 * slots and video options, renders banner and interaction native ads into host views, and records
 * the serving source and placement for statistics. Subclasses call applySourceInfo once the real
 * source is known; the click and show statistics then report the stored placement and real source
 * type. runWhenConfigLoaded defers work until the mediation SDK config is loaded, and destroy
 * unregisters any callback it left registered.
 */
package com.obraren.sceneadsdk.csjmediationcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.FullRewardView;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdLayFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;
import com.obraren.sceneadsdk.csjmediationcore.views.NativeCSJMInteractionView;

import java.util.Map;

import unnamed.AdTypeNames;
import unnamed.StringDecoder;
import unnamed.VideoOptionFactory;

/**
 * 穿山甲Sdk广告基类
 */
public abstract class BaseCsjMediationLoader extends AdLoader {


    /**穿山甲广告来源id*/
    public String sourceId;

    /**广告位id*/
    private String placementId;

    /**当前activity，为空时不支持缓存*/
    public Activity activity;



    /**
     * Kept so destroy can unregister it; each deferred runWhenConfigLoaded call overwrites it, so
     * only the latest one is remembered.
     */
    private TTSettingConfigCallback configCallback;

    public BaseCsjMediationLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String absPortionId) {
        super(context, adSource, positionConfigItem, adListener, params, absPortionId);

        // Falls back to the top activity when the context is not tied to one; if both are null,
        // isSupportCache returns false.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }

        // The statistics bean may be absent, hence the null check before tagging the mediation
        // name and portion id.
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setMediation(StringDecoder.decode(""));
            statisticsAdBean.setMediationId(portionId);
        }
    }

    /**
     * 生成 AdSlot
     */
    public AdSlot buildAdSlot(TTVideoOption videoOption) {
        // Deep links are enabled, orientation is fixed to 1, and the user id is formatted from the
        // product id and the device's Android id.
        return new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setUserID(String.format(StringDecoder.decode(""), SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(1)
                .build();
    }

    /**
     * 创建一个视频配置项
     */
    public TTVideoOption createVideoOption() {
        return VideoOptionFactory.create();
    }


    public void renderBannerAd(boolean isExpress) {
        // Without params or a banner container the method returns and nothing is rendered.
        if (params == null) {
            return;
        }
        ViewGroup bannerBox = params.getBannerContainer();
        if (bannerBox == null) {
            return;
        }

        INativeAdRender render = null;

        // A caller-supplied render factory wins; if it is absent or returns null, the built-in
        // factory for adStyle is used instead.
        if (params.getCusStyleRenderFactory() != null) {
            render = params.getCusStyleRenderFactory()
                    .getNativeAdRender(adStyle, application, bannerBox, nativeAdData);
        }

        if (render == null) {
            render = NativeAdLayFactory.getNativeAdRender(adStyle, application, bannerBox, nativeAdData);
        }

        //设置是否显示下载引导
        render.setEnableDownloadGuide(enableNativeDownloadGuide());
        render.setWrapHeight(isWrapHeight());
        render.setDisplayMarquee(params.isDisPlayMarquee());
        // For express ads a TTMediaView is inserted into the render's banner container before the
        // ad view is wrapped.
        if (isExpress) {
            addMediaView(render.getBannerContainer());
        }

        // The ad container is wrapped and attached to the banner box first, and only then is the
        // ad data bound to the render.
        ViewGroup wrappedContainer = wrapInNativeAdView(render.getAdContainer());

        bannerBox.addView(wrappedContainer);

        render.setNativeDate(nativeAdData);
    }

    /**
     * 融合广告时，添加video view
     */
    private void addMediaView(View adView) {
        if (adView == null) {
            return;
        }

        // A ViewGroup receives the media view as a full-width, content-height child.
        if (adView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) adView;
            TTMediaView mediaView = new TTMediaView(container.getContext());
            mediaView.setId(R.id.csj_mediation_video_view);
            container.addView(mediaView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));

        } else {
            // For a plain view the media view becomes a sibling with copied layout params, later
            // resized and moved onto the ad view.
            ViewGroup.LayoutParams contentLayoutParams = adView.getLayoutParams();
            ViewGroup.LayoutParams mediaViewLayoutParams = new ViewGroup.LayoutParams(contentLayoutParams);

            final TTMediaView mediaView = new TTMediaView(adView.getContext());
            mediaView.setId(R.id.csj_mediation_video_view);

            ViewGroup parent = null;
            if (adView.getParent() != null) {
                parent = (ViewGroup) adView.getParent();
            }

            // If the ad view has no parent, no media view is added at all.
            if (parent != null) {
                parent.addView(mediaView, mediaViewLayoutParams);

                // 布局完成后让video view与广告视图位置大小一致
                parent.post(() -> {
                    // Runs after the posted layout pass, when the ad view's size and position are
                    // available; read earlier they may still be zero.
                    ViewGroup.LayoutParams videoLayoutParams = mediaView.getLayoutParams();
                    videoLayoutParams.width = adView.getWidth();
                    videoLayoutParams.height = adView.getHeight();

                    mediaView.setLayoutParams(videoLayoutParams);
                    mediaView.setX(adView.getX());
                    mediaView.setY(adView.getY());
                });
            }
        }
    }

    /**
     * 用TTNativeAdView包裹广告视图
     */
    private ViewGroup wrapInNativeAdView(View adView) {
        TTNativeAdView wrapped = new TTNativeAdView(context);
        wrapped.setClickable(true);
        wrapped.addView(adView);
        return wrapped;
    }

    public void applySourceInfo(int sourceType, String placementId) {
        // Maps the numeric source type to a name, stores it with the placement on the statistics
        // bean, and sets it as the source's real type.
        LogUtils.logi(super.AD_LOG_TAG, StringDecoder.decode("") + sourceType + StringDecoder.decode("") + placementId);

        sourceId = AdTypeNames.getTypeName(sourceType);
        this.placementId = placementId;

        // An empty or null name from the mapping is replaced by a fallback name.
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = StringDecoder.decode("");
        }
        StatisticsAdBean csjMediationStatistics = getStatisticsAdBean();
        if (csjMediationStatistics != null) {
            csjMediationStatistics.setSourceId(sourceId);
            csjMediationStatistics.setPlacementId(this.placementId);
        }
        LogUtils.logi(null, StringDecoder.decode("") + sourceId);

        // The real source type is only overwritten when a non-empty name is available.
        if (!TextUtils.isEmpty(sourceId)) {
            // 设置真实广告来源
            super.getSource().setRealSourceType(sourceId);
        }
    }

    public void runWhenConfigLoaded(Runnable runnable) {
        // If the SDK config is already loaded the task runs immediately on the calling thread;
        // otherwise it runs later from the SDK callback.
        if (TTAdsSdk.configLoadSuccess()) {
            LogUtils.loge(super.AD_LOG_TAG, StringDecoder.decode(""));
            runnable.run();
        } else {
            LogUtils.loge(super.AD_LOG_TAG, StringDecoder.decode(""));
            // Stored in the field so destroy can unregister it if the loader is torn down before
            // the config arrives.
            configCallback = runnable::run;
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }


    public void showInteractionView(Activity activity, boolean expressInteraction) {
        // The listener forwards closed, showed and video-finish events to adListener, each guarded
        // against a null listener; closing also dismisses the dialog if it is showing.
        NativeCSJMInteractionView nativeCSJMInteractionView = new NativeCSJMInteractionView(context, expressInteraction, adStyle, nativeAdData, new SimpleAdListener() {

            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        });

        // The error click rate and countdown length come from the loader's config getters.
        nativeCSJMInteractionView.setErrorClickRate(getErrorClickRate());
        nativeCSJMInteractionView.setTotalCountdownTime(getMaxCountDownTime());

        //设置可以显示激励下载引导
        if (enableNativeDownloadGuide()) {
            // The download guide is added as an extra child on top of the interaction view.
            nativeCSJMInteractionView.addView(new FullRewardView(application));
        }
        // With a null activity the view is built but no dialog is created or shown.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeCSJMInteractionView);
            mNativeInteractionDialog.show();
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Only the callback from the latest deferred runWhenConfigLoaded call is unregistered;
        // earlier ones stay registered.
        if (configCallback != null) {
            TTAdsSdk.unregisterConfigCallback(configCallback);
        }

    }


    @Override
    public void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        // Passes placementId and the real source type set by applySourceInfo; before that call
        // placementId is still null.
        super.doAdClickStatistics(sceneAdRequest, placementId, getSource().getRealSourceType());
    }


    @Override
    public void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        // Same values as click statistics, so show and click events report the same placement and
        // source.
        super.doAdShowStatistics(sceneAdRequest, placementId, getSource().getRealSourceType());
    }


    @Override
    public Map<String, Object> getExtraStatistics() {
        // Extends the base map with two entries, one of them the portion id, and returns that same
        // map.
        Map<String, Object> statisticsExtraMap = super.getExtraStatistics();
        statisticsExtraMap.put(StringDecoder.decode(""), StringDecoder.decode("").toString());
        statisticsExtraMap.put(StringDecoder.decode(""), portionId);
        return statisticsExtraMap;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is supported only when an Activity was resolved in the constructor.
        return activity != null;
    }

}
