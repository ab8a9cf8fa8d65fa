/*
 * Base ad loader that, when property is 5, runs a server-to-server bid before loading and
 * otherwise loads directly. loadAfterInit sends the bid request and, on the UI thread, takes the
 * first bid of the first seat. It hands its price and notice and loss URLs to onS2sPriceReady, or
 * reports a failure and moves to the next source. Win and loss are reported by sending the
 * inherited s2sParamB or s2sParamC URL with a Volley request whose result is only logged.
 * notifyShowFailed records show failures and tells the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import java.util.List;

public abstract class BaseMobvistaAd extends AdLoaderBase {
    public Activity activity;

    public BaseMobvistaAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Resolves an Activity from the context; when that gives null, the top activity is used
        // instead, which can itself be null.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }

    }

    @Override
    public void handleWin() {
        // The win notice is sent only when its URL is present, the source uses bidding (property
        // 5) and biddingWon is set.
        if (s2sParamB != null && property == 5) {
            if (biddingWon) {
                LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + s2sParamB);
                VolleyStringRequest noticeRequest = VolleyStringRequest
                        .newBuilder(SceneAdSdk.getApplication())
                        .setUrl(s2sParamB)
                        .setSuccessListener(responseStr -> logBidResponse(responseStr))
                        .setErrorListener(error -> logBidFailure(error))
                        .build();
                noticeRequest.send();
            }
        }
    }

    @Override
    public void handleLoss() {
        // A loss is reported by sending the s2sParamC URL through requestBidAd.
        requestBidAd();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    public void requestBidAd() {
        // Does nothing unless the s2sParamC URL is present and property is 5.
        if (s2sParamC != null && property == 5) {
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + s2sParamC);
            VolleyStringRequest lossRequest = VolleyStringRequest
                    .newBuilder(SceneAdSdk.getApplication())
                    .setUrl(s2sParamC)
                    .setSuccessListener(responseStr -> logBidLoaded(responseStr))
                    .setErrorListener(error -> logBidError(error))
                    .build();

            lossRequest.send();
        }
    }

    @Override
    public void loadAfterInit() {
        if (property == 5) {
            // Casts the source to mobvistaSource to get the app id, so any other source type
            // throws ClassCastException here.
            AdRequestController.getInstance().requestAd(((mobvistaSource) getSource()).getAppId(), params, getAdSourceType(), positionId, BidManager.getBuyerUid(context), new RequestResultCallback<BidResponse>() {

                private void handleFailure(String code, String desc) {
                    // A bid that ends after the loader has timed out is ignored, so loadNext and
                    // the failure stat are not triggered a second time.
                    if (BaseMobvistaAd.this.isTimeOut) {
                        return;
                    }

                    // Order: hand over to the next source, record the failure stat, then send the
                    // loss notice.
                    loadNext();
                    loadFailStat(code + StringDecoder.decode("") + desc);

                    handleLoss();
                }

                private void postFailure(String code, String desc) {
                    ThreadUtils.runInUIThread(() -> handleFailure(code, desc));
                }

                private void handleResponse(BidResponse bidResponse) {
                    if (BaseMobvistaAd.this.isTimeOut) {
                        return;
                    }

                    String bidId = bidResponse.bidId;
                    List<BidResponse.SeatBid> seatBidList = bidResponse.seatBids;
                    // Only the first seat and its first bid are used. For example, a price of
                    // "1.5" parses to 1.5 and is forwarded. Empty or null lists, an empty price or
                    // an unparsable price such as "abc" reach postFailure, with noBidReason as the
                    // code.
                    if (seatBidList != null && !seatBidList.isEmpty()) {

                        List<BidResponse.SeatBid.Bid> bidList = seatBidList.get(0).bids;
                        if (bidList != null && !bidList.isEmpty()) {

                            BidResponse.SeatBid.Bid bidObj = bidList.get(0);
                            String price = bidObj.price;
                            if (!TextUtils.isEmpty(price)) {

                                try {

                                    Double priceDouble = Double.parseDouble(price);
                                    // Returning here skips the failure report below.
                                    onS2sPriceReady(bidId, priceDouble, bidObj.noticeUrl, bidObj.lossUrl);
                                    return;
                                } catch (Exception e) {
                                    // an unparsable price is reported as a failed bid below
                                }
                            }
                        }
                    }
                    // handleResponse already runs on the UI thread, so this posts the failure as a
                    // later UI-thread task.
                    postFailure(bidResponse.noBidReason, StringDecoder.decode(""));
                }

                @Override
                public void onSuccess(BidResponse bidResponse) {
                    // Success handling is moved to the UI thread, where the timeout check and the
                    // load calls run.
                    ThreadUtils.runInUIThread(() -> handleResponse(bidResponse));

                }

                @Override
                public void onFail(String msg) {
                    // Transport failures are reported with code 504 and the request's message.
                    postFailure(String.valueOf(504), msg);
                }
            });
        } else {
            doLoad();
        }

    }

    /**
     * These four Volley callbacks log under a tag built from sceneAdId and ignore the response
     * body or error.
     */
    private void logBidLoaded(String responseStr) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void logBidResponse(String responseStr) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void logBidError(VolleyError error) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }


    private void logBidFailure(VolleyError error) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    public void onAdReady() {

    }

    public void notifyShowFailed(int errorCode, String message) {
        // The same combined message goes to the log and to the show-fail stat.
        String fullErrorMsg = errorCode + StringDecoder.decode("") + message;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringDecoder.decode("") + fullErrorMsg);

        showFailStat(fullErrorMsg);
        Class iAdLisenerClass = null;
        Class iAdLisener2Class = null;
        try {
            // If the first lookup throws, the second is never attempted and both class references
            // stay null.
            iAdLisenerClass = Class.forName(StringDecoder.decode(""));
            iAdLisener2Class = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, StringDecoder.decode(""));
        }

        // The source listener is only used when both listener classes are present
        if (iAdLisenerClass != null && iAdLisener2Class != null && this.adListener instanceof IAdListenerProxy) {
            IAdListener listener = ((IAdListenerProxy) this.adListener).getSourceListener();
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                if (listener != null) {
                    listener.onAdShowFailed();
                }

                return;
            }
        } else if (this.adListener != null) {
            this.adListener.onAdShowFailed();
        }

    }
}
