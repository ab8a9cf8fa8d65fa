/*
 * Runs an ad load that can first obtain a server-side bid. In bidding mode loadAfterInit asks
 * ServerBidRequester for a bid, stores the returned markup in bidToken and reports the parsed
 * price through onS2sPriceReady. Failures go through failOnMainThread to the UI thread. startLoad
 * then writes the winning price into bidToken before the base load, and buildAdSlot hands that
 * token to the TTAdSdk AdSlot builder. handleWin sends win-notice requests from a JSON list, while
 * setAdvertisersEvent and saveRequestId copy ad details into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 竞价广告加载器
 *
 */
public abstract class BiddingAdWorker extends AdLoaderBase {
    /**
     * bidToken
     */
    public String bidToken;

    /**
     * 是否开启渲染控制
     */
    public boolean renderControlEnabled;

    public BiddingAdWorker(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String adSource) {
        super(context, sdkSupplier, positionConfigBean, adWorkerLoadListener, adWorkerParams, adSource);
    }

    /**
     * Always reports that this worker can calculate eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void startLoad() {
        // Turns winningEcpm into the price text for the token by dividing by 1000 and then by 100,
        // so 150000 becomes 150 and then 1.5.
        double winningECpmAsPrice = winningEcpm / 1000.0 / 100.0;
        // Replaces every occurrence of the decoded marker in bidToken with that price before the
        // base class starts loading; replace is called on bidToken, so it must already be set.
        bidToken = bidToken.replace(StringDecoder.decode(""), String.valueOf(winningECpmAsPrice));
        super.startLoad();
    }

    @Override
    public void handleWin() {
        // Win notices go out only in bidding mode and only when s2sParamB is set; it is parsed as
        // a JSON array of URL strings and each URL gets its own request.
        if (s2sParamB != null && isBiddingMode()) {
            final List<String> winNoticeUrlList = JSON.parseArray(s2sParamB, String.class);
            if (winNoticeUrlList != null) {
                for (String url : winNoticeUrlList) {
                    LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
                    // Each request is fire-and-forget: the success and error listeners only write
                    // debug logs, so a failed notice is not retried.
                    VolleyStringRequest winNotionRequest = VolleyStringRequest.newBuilder(SceneAdSdk.getApplication())
                            .setUrl(url)
                            .setSuccessListener(response -> logBidSuccess(response))
                            .setErrorListener(error -> logBidError(error))
                            .build();
                    winNotionRequest.send();
                }
            }
        }
    }

    private void logBidError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logBidSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void loadAfterInit() {
        // Non-bidding workers skip the bid request and call doLoad at once; bidding workers need
        // an app id first.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getAppId())) {
                // A missing app id ends the attempt with code 504 without contacting the bid
                // server.
                failOnMainThread(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            ServerBidRequester.getInstance().requestBid(getAppId(), sceneAdId, positionId, new RequestResultCallback<AdBidResponse>() {
                @Override
                public void onSuccess(AdBidResponse adBidResponse) {
                    // The result is handled on the UI thread and dropped if the worker already
                    // timed out, so a late bid is not reported.
                    ThreadUtils.runInUIThread(() -> {
                        if (checkTimeOut(BiddingAdWorker.this)) return;
                        // Stores the ad markup into bidToken before testing it, so bidToken keeps
                        // that value even when the price below fails to parse.
                        if (!TextUtils.isEmpty(bidToken = adBidResponse.adMarkup)) {
                            try {
                                // A price that is null or not a number throws here; the exception
                                // is swallowed and control falls through to the failure report, as
                                // it does for empty markup.
                                Double price = Double.parseDouble(adBidResponse.price);
                                List<String> lossNoticeUrl = adBidResponse.winNoticeUrl;
                                // Passes the token, the price and the win-notice URL list,
                                // serialized to a JSON string, to onS2sPriceReady.
                                reportBidSuccess(BiddingAdWorker.this, bidToken, price, JSON.toJSONString(lossNoticeUrl), null);
                                return;
                            } catch (Exception ignored) {
                            }
                        }
                        String statusCode = adBidResponse.statusCode;
                        String desc = adBidResponse.desc;
                        // An empty description is replaced by a decoded default text so the
                        // failure report always carries a message.
                        if (TextUtils.isEmpty(desc)) desc = StringDecoder.decode("");
                        reportFail(BiddingAdWorker.this, statusCode, desc);
                    });
                }

                @Override
                public void onFail(String message) {
                    // Transport failures are reported with the fixed code 504 and the requester's
                    // message; reportFail moves the handling to the UI thread.
                    reportFail(BiddingAdWorker.this, String.valueOf(504), message);
                }
            });
        } else {
            doLoad();
        }
    }

    /**
     * 获取广告对象，默认返回null
     */
    public Object getAdObject() {
        // Subclasses that hold an SDK ad object override this; setAdvertisersEvent records its
        // class name when reading advertiser data fails.
        return null;
    }

    /**
     * 获取SDK的APPID
     */
    public abstract String getAppId();

    @Override
    public void setAdvertisersEvent() {
        JSONObject advertisersAdInfo = null;
        try {
            // The advertiser information must be a JSONObject; any other type throws
            // ClassCastException, which the catch below handles.
            JSONObject advertisersInfo = (JSONObject) getAdvertisersInformation();
            // Returning here still runs the finally block, but with advertisersAdInfo null it
            // records nothing.
            if (advertisersInfo == null || !advertisersInfo.has(StringDecoder.decode(""))) {
                return;
            }

            // One field of the information holds a nested JSON string; it is parsed into its own
            // object, and two more fields from the outer object are copied into it.
            advertisersAdInfo = new JSONObject(advertisersInfo.optString(StringDecoder.decode(""), StringDecoder.decode("")));
            advertisersAdInfo.put(StringDecoder.decode(""), advertisersInfo.optString(StringDecoder.decode(""), null));
            advertisersAdInfo.put(StringDecoder.decode(""), advertisersInfo.optString(StringDecoder.decode(""), null));

        } catch (Throwable throwable) {
            LogUtils.loge(null, StringDecoder.decode(""));

            if (getAdObject() != null) {
                // On any failure the statistics record the ad object's class name, when there is
                // one.
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // Runs after success, early return or failure; if advertisersAdInfo was created,
            // whatever it holds is copied, with null for absent keys.
            if (advertisersAdInfo != null) {
                mStatisticsAdBean.setAdAppName(advertisersAdInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersAdInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersAdInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertisersAdInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertisersAdInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * 创建AdSlot
     */
    public AdSlot buildAdSlot() {
        // Screen size is the default accepted image size; splash ads may replace it below.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        // Requests one ad with deep-link support, orientation value 1, and the user id and extra
        // data used for reward callbacks.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // The bid token is attached only when present, so non-bidding loads build a plain slot.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        //开屏广告按容器尺寸设置图片大小
        if (getAdSourceType() == AdSourceType.SPLASH) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                // Both container dimensions must be positive; a container not yet laid out, such
                // as 1080 by 0, falls back to the screen size, and with no container the size set
                // above stays.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }

        return builder.build();
    }

    /**
     * 创建TTAdNative
     */
    public TTAdNative createAdNative() {
        // Each call creates a new TTAdNative bound to this worker's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * 获取并记录穿山甲的RequstId
     */
    public void saveRequestId(Map<String, Object> map) {
        if (map != null) {
            // Only a String value under the decoded key is recorded; a missing key or any other
            // type leaves the statistics unchanged.
            Object csjRequestId = map.get(StringDecoder.decode(""));
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
    }

    /**
     * Does nothing here; handleLoadFail calls it last, so subclasses can override it to react to a
     * failed load.
     */
    @Override
    public void handleLoss() {

    }

    private void failOnMainThread(String code, String msg) {
        // Always posts to the UI thread, even when already on it, so failure handling runs later
        // rather than inline.
        ThreadUtils.runInUIThread(() -> handleLoadFail(code, msg));
    }

    private void handleLoadFail(String code, String msg) {
        // A timed-out worker has already been handled, so a late failure is ignored.
        if (isTimeOut) {
            return;
        }
        // Moves on to the next ad source before logging the failure statistic, which joins code
        // and message with a decoded separator.
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + msg);
        handleLoss();
    }

    /**
     * These static helpers let the anonymous bid callback reach the worker's onS2sPriceReady,
     * failOnMainThread and isTimeOut.
     */
    public static void reportBidSuccess(BiddingAdWorker worker, String token, Double price, String lossNotify, String winNotion) {
        worker.onS2sPriceReady(token, price, lossNotify, winNotion);
    }

    public static void reportFail(BiddingAdWorker worker, String code, String msg) {
        worker.failOnMainThread(code, msg);
    }

    public static boolean checkTimeOut(BiddingAdWorker worker) {
        return worker.isTimeOut;
    }

}
