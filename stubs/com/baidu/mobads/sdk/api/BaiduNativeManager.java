package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;

import unnamed.AdStandIn;

/**
 * Stand-in for Baidu's feed ad manager (not served): a load answers on the main thread with one native ad, or with
 * onNoAd for an empty slot id. No network traffic.
 */
public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(java.util.List<NativeResponse> list);

        void onLpClosed();

        void onNativeFail(int errorCode, String errorMsg);

        void onNoAd(int errorCode, String errorMsg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(adPlaceId)) {
                listener.onNoAd(-1, "empty ad place id");
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse()));
            }
        });
    }
}
