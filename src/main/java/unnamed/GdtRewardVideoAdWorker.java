/*
 * Loads reward video ads through the GDT SDK for one ad position and takes part in price bidding
 * for it. When the position's property is PROPERTY_BIDDING and the configured bid type is
 * MODE_BIDDING, loadAfterInit first reports device info with the SDK buyer id, takes the first
 * price of the first returned item and passes it to applyBiddingResult. Otherwise it clears the
 * bid fields and calls doLoad directly. After the auction, handleWin and handleLoss fill macros in
 * the s2sParamB and s2sParamC URLs and send them with Volley, while the other bidding modes route
 * win and loss to the abstract onBiddingWin and onBiddingLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载广点通广告
 */
public abstract class GdtRewardVideoAdWorker extends AdLoaderBase {

    /**
     * Macro tokens that handleWin and reportStat replace inside the report URLs with the price,
     * the source code and the status.
     */
    private final static String priceMacro = StringDecoder.decode("");
    private final static String sourceMacro = StringDecoder.decode("");
    private final static String statusMacro = StringDecoder.decode("");

    /**
     * Bid type read once from AdConfigManager when the worker is built; MODE_BIDDING here selects
     * the server-to-server path in loadAfterInit, handleWin, reportStat and setEcpmPrice, and
     * makes isBiddingModeS2s return true.
     */
    public final int s2sBiddingMode = AdConfigManager.getInstance().getBidType();

    /**
     * Resolved in the constructor and may still be null, in which case isSupportCache returns
     * false.
     */
    public Activity activity;

    /**
     * Codes compared against both s2sBiddingMode and property; NO_PRICE marks an ecpm argument
     * that setEcpmPrice ignores.
     */
    public interface AdModeCodes{
        int MODE_BIDDING= 1;                //bidding 竞价
        int MODE_NORMAL = 2;
        int MODE_THIRD = 3;
        int MODE_FOURTH = 4;
        int PROPERTY_BIDDING = 5;           //竞价模式
        int NO_PRICE = -1;
    }

    public GdtRewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem loader, IAdListener rewardAdListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, source, loader, rewardAdListener, adWorkerParams, adId);
        activity = ActivityUtils.getActivityByContext(context);
        // context 不是 Activity 时改用栈顶 Activity
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }


    @Override
    public void handleLoss() {
        // The source type of the loader in lostLoader is mapped to a code, and the loss is
        // reported with lossEcpm as the price and status 1.
        final String sourceCode = SourceTypeMapper.getSourceCode(lostLoader.getSource().getSourceType());
        reportStat(sourceCode, lossEcpm, 1);
    }

    @Override
    public void handleWin() {
        // The win notice is sent only when the URL is present, the position bids and the bid type
        // is server-to-server.
        if (s2sParamB != null && property == AdModeCodes.PROPERTY_BIDDING &&
                s2sBiddingMode == AdModeCodes.MODE_BIDDING) {
            // A winningEcpm of 0 fills the price macro with an empty string, while 1500 fills it
            // with "1500"; the result is stored back in s2sParamB.
            s2sParamB = s2sParamB.replace(priceMacro, winningEcpm != 0 ? String.valueOf(winningEcpm) : "");
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + s2sParamB);
            VolleyStringRequest request = VolleyStringRequest.newBuilder(SceneAdSdk.getApplication())
                    .setUrl(s2sParamB)
                    .setSuccessListener(this::onFetchSuccess)
                    .setErrorListener(this::onFetchError)
                    .build();
            // Responses are only logged by onFetchSuccess and onFetchError, so the outcome does
            // not change the ad flow.
            request.send();
        }
    }

    /**
     * 上报竞价结果，cpm 为 0 表示无售价
     */
    public void reportStat(String sourceString, int cpm, int status) {
        // Same gating as handleWin; the status values sent from this class are 1 from handleLoss
        // and 4 when the bidding request fails.
        if (s2sParamC != null && property == AdModeCodes.PROPERTY_BIDDING
                && s2sBiddingMode == AdModeCodes.MODE_BIDDING) {
            // For example, reportStat("", 0, 4) fills the price and source macros with empty
            // strings and the status macro with "4".
            s2sParamC = s2sParamC.replace(priceMacro, cpm != 0 ? String.valueOf(cpm) : "");
            s2sParamC = s2sParamC.replace(sourceMacro, sourceString);
            s2sParamC = s2sParamC.replace(statusMacro, String.valueOf(status));
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + s2sParamC);

            VolleyStringRequest request = VolleyStringRequest.newBuilder(SceneAdSdk.getApplication())
                    .setUrl(s2sParamC)
                    .setSuccessListener(this::onQuerySuccess)
                    .setErrorListener(this::onQueryError)
                    .build();
            request.send();
        }
    }

    /**
     * A non-empty token selects the SDK constructor that takes the bid token; a null or empty
     * token uses the plain constructor.
     */
    public RewardVideoAD createRewardVideoAd(Context context, String adUnitId, RewardVideoADListener rewardVideoAdListener, String token) {
        RewardVideoAD gdtRewardAd;
        if (TextUtils.isEmpty(token)) {
            gdtRewardAd = new RewardVideoAD(context, adUnitId, rewardVideoAdListener);
        } else {
            gdtRewardAd = new RewardVideoAD(context, adUnitId, rewardVideoAdListener, true, token);
        }
        // Server-side verification options carry the user id and extra data built by
        // makeRewardCallbackUserid and makeRewardCallbackExtraData, so reward callbacks include
        // them.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        gdtRewardAd.setServerSideVerificationOptions(options);
        return gdtRewardAd;
    }

    /**
     * This handler and the three below only log; none of them changes worker state.
     */
    private void onQuerySuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onQueryError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onFetchSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onFetchError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 获取广点通广告源的 appid
     */
    public String getAppId() {
        // The cast requires the worker's source to be a GDTSource; any other source type throws
        // ClassCastException.
        GDTSource sourceObject = (GDTSource) getSource();
        return sourceObject.getAppId();
    }

    /**
     * Three cases: in server-to-server bidding the arguments are ignored and the ecpmPrice field
     * set by the bid is used; in other bidding modes ecpm is divided by 100, unless it is
     * NO_PRICE; without bidding, str is parsed as a double.
     */
    public void setEcpmPrice(int ecpm, String str) {
        if (property == AdModeCodes.PROPERTY_BIDDING) {
            if (s2sBiddingMode == AdModeCodes.MODE_BIDDING) {
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else {
                if (ecpm != AdModeCodes.NO_PRICE) {
                    // For example, an ecpm of 1500 sets a price of 15.0.
                    setCurADSourceEcpmPrice(ecpm / 100d);
                }
            }
        } else {
            // A null or non-numeric str throws inside the try, and the price is left unchanged.
            try {
                double ecpm2 = Double.parseDouble(str);
                setCurADSourceEcpmPrice(ecpm2);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Called from biddingECPMLoss in client-side bidding with the winner's mapped source code and
     * lossEcpm.
     */
    public abstract void onBiddingLoss(String sourceString, int lostEcpm);

    public abstract void onBiddingWin();

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Server-to-server bidding is left to handleWin and handleLoss, so only the other bidding
        // modes reach the abstract callbacks.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            String sourceType = adLoader.getSource().getSourceType();
            final String sourceCode = SourceTypeMapper.getSourceCode(sourceType);
            onBiddingLoss(sourceCode, lossEcpm);
        }
    }

    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.getAdSourceType(this);
    }

    @Override
    public boolean isBiddingModeS2s() {
        // True whenever the bid type is MODE_BIDDING, whatever the position's property is.
        return s2sBiddingMode == AdModeCodes.MODE_BIDDING;
    }


    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was found in the constructor.
        return activity != null;
    }

    @Override
    public void loadAfterInit() {
        if (property == AdModeCodes.PROPERTY_BIDDING) {
            if (s2sBiddingMode == AdModeCodes.MODE_BIDDING) {
                // 竞价请求  获取广点通buyerid
                final String buyerid = GDTAdSdk.getGDTAdManger().getBuyerId();
                AdInfoController.getInstance().reportDeviceInfo(
                        getAppId(),
                        positionId,
                        buyerid,
                        new RequestResultCallback<BiddingResponse>() {

                            private void failWithTrigger(String errorCode, String error) {
                                // Posts to the UI thread so that handleFailure runs there, like
                                // handleSuccess.
                                ThreadUtils.runInUIThread(() -> handleFailure(errorCode, error));
                            }


                            private void handleFailure(String errorCode, String error) {
                                // Once the worker has timed out, a late reply is dropped so
                                // loadNext and the failure report do not run a second time.
                                if (GdtRewardVideoAdWorker.this.isTimeOut) {
                                    return;
                                }
                                // Moves on to the next loader, records the failure and reports
                                // status 4 with an empty source and no price.
                                GdtRewardVideoAdWorker.this.loadNext();
                                GdtRewardVideoAdWorker.this.loadFailStat(errorCode + StringDecoder.decode("") + error);
                                reportStat("", 0, 4);
                            }

                            private void handleSuccess(BiddingResponse biddingResponse) {
                                if (GdtRewardVideoAdWorker.this.isTimeOut) {
                                    return;
                                }
                                //解析竞价结果
                                String requestId = biddingResponse.requestId;

                                List<BiddingResponse.BiddingItem> items = biddingResponse.items;
                                // Only the first item and its first price are used; empty or null
                                // lists fall through to the failure path.
                                if (items != null && !items.isEmpty()) {
                                    BiddingResponse.BiddingItem item = items.get(0);
                                    List<BiddingResponse.BiddingItem.BiddingPrice> prices = item.prices;
                                    if (prices != null && !prices.isEmpty()) {
                                        BiddingResponse.BiddingItem.BiddingPrice price = prices.get(0);
                                        String ecpmStr = price.price;
                                        if (ecpmStr != null) {
                                            try {
                                                // The price string is divided by 100, so "1234"
                                                // becomes 12.34; a non-numeric string throws and
                                                // falls through to failure.
                                                Double ecpm = Double.parseDouble(ecpmStr) / 100;
                                                GdtRewardVideoAdWorker.this.applyBiddingResult(
                                                        requestId,
                                                        ecpm,
                                                        price.token,
                                                        price.extra);
                                                // Returning here keeps a successful bid from also
                                                // reaching failWithTrigger below.
                                                return;
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                }
                                // The response message becomes the error code for an empty result,
                                // a missing price or a parse error.
                                failWithTrigger(biddingResponse.message, StringDecoder.decode(""));
                            }

                            @Override
                            public void onSuccess(BiddingResponse biddingResponse) {
                                ThreadUtils.runInUIThread(() -> handleSuccess(biddingResponse));
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                // A failed request is reported under the code "504" with the
                                // callback's message.
                                failWithTrigger(String.valueOf(504), errorMessage);
                            }
                        });
            } else {
                // Without server-to-server bidding the bid fields are cleared so doLoad runs with
                // no bid token and no price.
                s2sParamA = null;
                ecpmPrice = null;
                doLoad();
            }
        } else {
            s2sParamA = null;
            ecpmPrice = null;
            doLoad();
        }
    }

    @Override
    public void setAdvertisersEvent() {
        JSONObject eventObj = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null) {
                eventObj = new JSONObject();
                eventObj.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                eventObj.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                eventObj.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                // The app info is a nested JSON string; if it is malformed, the exception is
                // caught below while eventObj already holds the first three fields.
                JSONObject appInfoObj = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                eventObj.put(StringDecoder.decode(""), appInfoObj.optString(StringDecoder.decode(""), null));
                eventObj.put(StringDecoder.decode(""), appInfoObj.optString(StringDecoder.decode(""), null));
            }
            if (eventObj == null) {
                // Returning inside the try still runs the finally block, which does nothing when
                // eventObj is null.
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null,StringDecoder.decode(""));
        } finally {
            // Copies whatever fields were set even after an exception; a missing key yields null
            // in the statistics bean.
            if (eventObj != null) {
                mStatisticsAdBean.setAdAppName(eventObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(eventObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(eventObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(eventObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(eventObj.optString(StringDecoder.decode(""), null));
            }
        }

    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        // Wraps the caller's native render so the wrapper sits between it and the ad.
        return new NativeRenderWrapper(nativeAdRender);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender render) {

        // Same wrapping for interaction renders.
        return new WrappedInteractionAdRender(render);
    }

}
