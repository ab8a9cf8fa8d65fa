/*
 * Loads and shows one draw-feed express ad through the TTAdSdk native API as a BiddingAdWorker.
 * doLoad sizes the request from the banner container or the screen and attaches the bid token when
 * there is one. On load it keeps the first ad, wires its listeners and renders it; errors, empty
 * results and render failures all move on through loadNext. doShow later adds the rendered view to
 * the same container, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class ExpressDrawFeedAd extends BiddingAdWorker {

    /**
     * Set only after a successful load; null before that and after destroy.
     */
    public TTNativeExpressAd ttExpressAd;

    public ExpressDrawFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adNetworkName) {
        super(context, adSource, positionConfigItem, adListener, params, adNetworkName);
    }

    /**
     * 发起穿山甲的广告请求
     */
    @Override
    public void doLoad() {
        int feedExpressWidth;
        int feedExpressHeight;

        // Defaults to the app screen size and is replaced only when the container reports both
        // sides positive. A container not yet laid out reports 0, so the screen size is used.
        feedExpressWidth = ScreenUtils.getAppScreenWidth();
        feedExpressHeight = ScreenUtils.getAppScreenHeight();

        if (null != params) {
            ViewGroup bannerLayout = params.getBannerContainer();
            if (null != bannerLayout) {
                int bannerWidth = bannerLayout.getWidth();
                int bannerHeight = bannerLayout.getHeight();

                if (bannerWidth > 0 && bannerHeight > 0) {
                    feedExpressWidth = bannerWidth;
                    feedExpressHeight = bannerHeight;
                }
            }
        }

        // The express view size is given in dp via px2dp, the image size in pixels, and one ad is
        // requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                        SizeUtils.px2dp(feedExpressWidth),
                        SizeUtils.px2dp(feedExpressHeight)
                )
                .setImageAcceptedSize(feedExpressWidth, feedExpressHeight)
                .setOrientation(1);
        // The bid token is attached only when non-empty, so non-bidding loads send a plain slot.
        if (!TextUtils.isEmpty(bidToken)) builder.withBid(bidToken);

        // 请求广告，调用feed信息流广告接口，结果在监听中获取
        createAdNative().loadExpressDrawFeedAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadFailStat(code + StringDecoder.decode("") + message); // 上报穿山甲失败信息
                // Reports the failure, then hands over to the next source.
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list moves on to the next source without calling loadFailStat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }

                // 广告加载成功
                ttExpressAd = ads.get(0);
                saveRequestId(ttExpressAd.getMediaExtraInfo());
                // 视频是否可打断播放
                ttExpressAd.setCanInterruptVideoPlay(true);

                ttExpressAd.setDownloadListener(new AdDownloadListener(ExpressDrawFeedAd.this));

                ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // 广告被点击
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    // 广告展示
                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // 广告渲染失败
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                        // Moves to the next source before reporting, the reverse of onError's
                        // order.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                    }

                    // 广告渲染成功
                    @Override
                    public void onRenderSuccess(View view, float x, float y) {
                        if (adListener != null) {
                            // onAdLoaded fires only once rendering succeeds, so the view is ready
                            // before doShow adds it.
                            adListener.onAdLoaded();
                        }
                    }
                });

                // 调用render方法渲染广告
                ttExpressAd.render();
            }
        });
    }

    @Override
    public String getAppId() {
        // Returns the SDK's bidding token for a slot built by buildAdSlot, not an app identifier.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }

    /**
     * 通过反射读取穿山甲广告对象内部的广告主信息。
     *
     * @return 广告主信息的JSONObject对象。
     * @throws Throwable 反射过程中的任何异常都向上抛出。
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {

        // 读取广告对象祖父类中的私有字段
        Field infoField = ttExpressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        // Throws a NullPointerException if no ad has loaded; any reflection error propagates to
        // the caller.
        infoField.setAccessible(true); // 设置为可访问，以读取私有字段
        Object infoHolder = infoField.get(ttExpressAd);
        // 调用该字段对象的方法取得信息
        return (JSONObject) infoHolder.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(infoHolder);
    }

    @Override
    public void destroy() {
        // Runs the base cleanup first, then releases the SDK ad and clears the reference so later
        // calls see no ad.
        super.destroy();
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
            ttExpressAd = null;
        }
    }

    /**
     * 展示已加载的广告：将 ExpressAdView 添加到请求参数中的广告容器。
     * @param activity 当前 Activity。
     */
    @Override
    public void doShow(Activity activity) {
        // 检查广告对象是否已加载，以及请求参数中是否包含广告容器视图
        if (ttExpressAd != null && ttExpressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // The parent check stops a repeated doShow from adding the same view again, which
            // addView would reject for a view that already has a parent.
            params.getBannerContainer().addView(ttExpressAd.getExpressAdView());
        }
    }
}
