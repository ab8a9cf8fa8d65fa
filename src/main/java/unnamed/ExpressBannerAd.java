/*
 * Loads one template-rendered banner ad through the ad SDK, renders it, and later attaches the
 * rendered view to the banner container from the worker params. doLoad builds a request slot sized
 * to the container width, and its load callback keeps the first ad, wires the click, show and
 * render listeners, then calls render. Only onRenderSuccess reports the ad as loaded, so doShow
 * has a view to attach only after that callback. A load or render failure records a failure stat
 * and moves on with loadNext. expressAd, expressView and the pixel size are shared by the
 * callbacks, doShow and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends BiddingAdWorker {

    /**
     * First ad from the load callback; null before a load finishes and after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess; the size fields hold pixels converted from the dp values the
     * render callback reports, and stay 0 until then.
     */
    private View expressView;
    private int expressWidth;
    private int expressHeight;

    public ExpressBannerAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sspAppId) {
        super(context, source, positionConfigItem, adListener, params, sspAppId);
    }

    @Override
    public void doLoad() {
        // Default requested width in dp, kept when there is no container or it is not laid out yet
        // (width 0). Example: a 1080px container with 30px padding on each side gives 1020px,
        // which at density 3.0 becomes 340dp.
        int expressViewWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                expressViewWidth = SizeUtils.px2dp(width);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder();
                // A single ad is requested, with the container-derived width and a height of 0
                // passed as given.
                builder
                .setCodeId(positionId)
                 .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320);
        // The bid token is attached only when one is set; otherwise the request goes out without
        // it.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        AdSlot adSlot = builder
                .build();

        createAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // The code and message are recorded as a failure before falling through to the
                // next source.
                loadFailStat(errorCode + StringDecoder.decode("") + message);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result moves to the next source without recording a failure stat,
                // unlike onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first ad is used, matching the ad count of 1 in the slot.
                expressAd = ads.get(0);
                saveRequestId(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                // The listener is installed before render() below so the render callbacks are
                // received.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) adListener.onAdShowed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view and its size are stored before onAdLoaded fires, so a listener
                        // that calls doShow from onAdLoaded finds them ready.
                        expressView = view;
                        //返回view的宽高 单位 dp
                        expressWidth = DisplayUtils.dpToPx(context, width);
                        expressHeight = DisplayUtils.dpToPx(context, height);
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) adListener.onAdLoaded();
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public String getAppId() {

        // Despite the name, returns the SDK bidding token for the slot from buildAdSlot, with the
        // arguments true and 5 as given.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Returns null when no ad is held. Otherwise it reads a non-public field of the ad by
        // reflection and invokes a no-argument method on that field's value. A missing field or
        // method, or a result that is not a JSONObject, propagates to the caller as a Throwable.
        if (expressAd == null) return null;
        //得到隐藏的字段
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        //获取成员变量
        Object filed = field.get(expressAd);
        Method method = filed.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(filed);
    }

    @Override
    public void destroy() {
        // The superclass cleanup runs first, then the ad is released and nulled so later calls see
        // no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without an activity, neither the dislike callback nor the view can be set up, so it only
        // logs.
        if (activity == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        if (expressAd != null) {
            //设置不喜欢的原因回调
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {//点击了Dislike不喜欢的回调
                    // Rechecked because destroy may have nulled the ad before the user picks a
                    // reason; a pick removes the ad view and reports the ad as closed.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) adListener.onAdClosed();
                }

                @Override
                public void onCancel() {//点击了Dislike但是取消的回调

                }

                @Override
                public void onShow() {

                }
            });
        }
        // The parent check stops a repeated doShow from adding the same view twice, which Android
        // rejects with an IllegalStateException.
        if (expressView != null && expressView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A full-width FrameLayout wrapper lets the CENTER gravity center the ad
                // horizontally, whatever kind of ViewGroup the container is.
                FrameLayout frameLayout = new FrameLayout(activity);
                lp.gravity = Gravity.CENTER;
                container.addView(frameLayout, lp);
                // The rendered pixel size is used when both sides are known; otherwise the view is
                // added with default layout params.
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    lp2.gravity = Gravity.CENTER;
                    frameLayout.addView(expressView, lp2);
                } else {
                    frameLayout.addView(expressView);
                }


            }
        }
    }
}
