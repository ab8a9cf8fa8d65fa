package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import java.util.Collections;
import java.util.List;

import unnamed.AdStandIn;

/**
 * Stand-in for GroMore's native ad (not served): an express ad whose view is the "Ad" placeholder; render() makes the
 * view, reports the render and the show; a click on the view is reported; registered self-rendered views report
 * their clicks too.
 */
public class TTNativeAd {
    private final Context context;
    private final String adUnitId;
    private TTNativeAdListener listener;
    private View expressView;

    public TTNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public boolean isExpressAd() {
        return true;
    }

    public void render() {
        expressView = AdStandIn.placeholder(context);
        expressView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        if (listener instanceof TTNativeExpressAdListener) {
            ((TTNativeExpressAdListener) listener).onRenderSuccess(expressView, -1, -2);
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public View getExpressView() {
        return expressView;
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder binder) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (listener != null) listener.onAdClick();
            });
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public int getAdImageMode() {
        return 3;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public int getInteractionType() {
        return 3;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public String getSource() {
        return "Ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public void destroy() {
    }
}
