package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's native ad (not served): texts "Ad"; registering views counts the exposure and reports each
 * click on the clickable views; the bid is BaiduStandIn.ECPM_LEVEL; bid results are kept.
 */
public class NativeResponse {

    public interface AdInteractionListener {
        void onAdUnionClick();

        void onADExposed();

        void onADExposureFailed(int code);

        void onAdClick();

        void onADStatusChanged();
    }

    private String biddingResult;

    public String getECPMLevel() {
        return BaiduStandIn.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) {
        biddingResult = "win " + price;
    }

    public void biddingFail(String reason) {
        biddingResult = "loss " + reason;
    }

    public String getBiddingResult() {
        return biddingResult;
    }

    public String getIconUrl() {
        return null;
    }

    public String getBrandName() {
        return "Ad";
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public int getAdActionType() {
        return 1;
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup root, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> listener.onAdClick());
        }
        listener.onADExposed();
    }

    public void recordImpression(View view) {
    }
}
