/*
 * Loads and shows a Mintegral native advanced feed ad, sized to the banner container width, or the
 * screen width, at a 1.28 width-to-height ratio. doLoad creates the handler and maps its events to
 * the shared ad listener: load success, impression, click and close are forwarded, while a load
 * failure records a statistic and moves on to the next source. doShow must follow a successful
 * load; it adds the ad view to the banner container and resumes the handler, and otherwise reports
 * a show failure. destroy detaches the view and releases the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class MintegralFeedAd extends BaseMobvistaAd {

    private MBNativeAdvancedHandler nativeHandler;

    public MintegralFeedAd(Context context, AdSource sourceInfo, PositionConfigBean.PositionConfigItem inflowSourceConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, sourceInfo, inflowSourceConfigItem, listener, adWorkerParams, requestId);
    }

    /**
     * Prefixes and logs the message, records it as a load-failure statistic, then reports a show
     * failure with code -1 when the listener accepts error details.
     */
    private void showFailure(String errMsg) {
        errMsg = StringDecoder.decode("") + errMsg;
        LogUtils.logi(null, StringDecoder.decode("") + errMsg);
        loadFailStat(errMsg);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, errMsg));
        } else {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public void doLoad() {
        // The native handler cannot be created without an activity, so the failure is recorded and
        // the next ad source is tried at once.
        if (activity == null) {
            String error = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, error);
            loadFailStat(error);
            // 去加载下一个广告
            loadNext();
            return;
        }
        int width = 0;
        if (params != null && params.getBannerContainer() != null) {
            width = params.getBannerContainer().getWidth();
        }
        // A container that has not been laid out yet reports width 0, so the screen width is used
        // instead.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        // The height keeps a 1.28 ratio: a width of 1080 gives 1080 / 1.28 = 843.75, which is
        // truncated to 843.
        int height = (int) ((float) width / 1.28f);
        nativeHandler = new MBNativeAdvancedHandler(activity, portionId, portionId2);
        nativeHandler.setNativeViewSize(width, height);
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeHandler.setPlayMuteState(1);
        nativeHandler.autoLoopPlay(3);
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void showFullScreen(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void closeFullScreen(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onClick(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onClose(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            // A load failure is not passed to adListener; the chain moves on to the next source
            // through loadNext.
            @Override
            public void onLoadFailed(MBridgeIds unitId, String reason) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onLoadSuccessed(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        nativeHandler.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeHandler != null) {
            // The ad view is removed from its parent before release, so the container no longer
            // holds it. Removal errors are printed and ignored.
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewGroup parent = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                try {
                    parent.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            nativeHandler.release();
            // Clearing the field makes a later doShow report a show failure instead of using a
            // released handler.
            nativeHandler = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        boolean success = false;
        // 展示信息流视图
        if (nativeHandler == null) {
            showFailure(StringDecoder.decode(""));
        } else {
            // Showing needs a ready ad, a banner container and a view that is not yet attached. A
            // second doShow on the same view fails because its parent is already set.
            if (nativeHandler != null && nativeHandler.isReady()) {
                final ViewGroup adViewGroup = nativeHandler.getAdViewGroup();
                if (params.getBannerContainer() != null && adViewGroup.getParent() == null) {
                    WeakReference<Activity> weakReference = new WeakReference<>(activity);
                    // Hands the showing activity to the SDK inside a weak reference, so this call
                    // does not keep the activity alive.
                    MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(weakReference);
                    success = true;
                    params.getBannerContainer().addView(adViewGroup);
                    nativeHandler.onResume();
                }
            }
            // A failure here is reported only when a listener is set, unlike the null-handler
            // branch above.
            if (!success && adListener != null) {
                showFailure(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This feed source takes no part in eCPM calculation.
        return false;
    }
}
