package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AdStandIn;

/**
 * Stand-in for Baidu's splash ad (not served): load answers on the main thread (cached, or failed for an empty slot
 * id); show puts the "Ad" placeholder in the container and presents it, a click on it is reported and the splash is
 * dismissed {@link #SHOW_MILLIS} after the show. No network traffic.
 */
public class SplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private String biddingResult;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(adPlaceId)) {
                listener.onAdFailed("empty ad place id");
            } else {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        android.view.View view = AdStandIn.placeholder(container.getContext());
        view.setOnClickListener(v -> listener.onAdClick());
        container.removeAllViews();
        container.addView(view);
        listener.onAdPresent();
        AdStandIn.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }

    public String getECPMLevel() {
        return BaiduStandIn.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) {
        biddingResult = "win " + price;
    }

    public void biddingFail(String reason) {
        biddingResult = "loss " + reason;
    }

    public void destroy() {
    }
}
