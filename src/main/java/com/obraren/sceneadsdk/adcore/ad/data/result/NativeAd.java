package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * The data of one native (self-rendered) ad of an ad network: its texts and images, and the views it registers for
 * clicks.
 */
public abstract class NativeAd<T> {

    protected final T data;
    protected IAdListener adListener;
    /** The network's ad object (the same as {@link #getData()}). */
    protected final T mNativeAdObj;
    /** The ad's image addresses, once read. */
    protected List<String> mImageUrlList;

    public NativeAd(T data, IAdListener adListener) {
        this.data = data;
        this.mNativeAdObj = data;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /** Whether the ad downloads an app. */
    public boolean isIsApp() {
        return false;
    }

    /** The network's name. */
    public String getSourceType() {
        return null;
    }

    /** The advertiser's name. */
    public String getSource() {
        return null;
    }

    /** The address of the network's "ad" mark image, null when none. */
    public String getAdTagUrl() {
        return null;
    }

    /** Tells the listener the ad was shown. */
    protected void notifyAdShow() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    /** Tells the listener the ad was clicked. */
    protected void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public T getData() {
        return data;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    /** The network's own "ad" mark, 0 when none. */
    public abstract int getAdTag();

    /** A view the network renders itself (video, express), null when the ad is images only. */
    public View getAdvancedView() {
        return null;
    }

    /** Registers the ad's views so that the network counts the show and the clicks. */
    public void registerView(ViewGroup container, View clickView) {
        doRegister(container, clickView);
    }

    /** The network's own registering of the ad's views. */
    public void doRegister(ViewGroup container, View clickView) {
    }

    /** The network's own registering of the ad's clickable views. */
    public void doRegister(ViewGroup container, List<View> clickViews) {
        if (clickViews != null && !clickViews.isEmpty()) {
            doRegister(container, clickViews.get(0));
        }
    }

    public abstract void unRegisterView();

    /** The view-tag key under which a render leaves itself on the ad's container. */
    protected int getRenderTagKey() {
        return com.obraren.sceneadsdk.R.id.sceneadsdk_native_ad_render_tag;
    }

    /** The group holding the network's "ad" mark in a rendered ad, null when the style has none. */
    protected ViewGroup getAdTagVG(ViewGroup adContainer) {
        return null;
    }
}
