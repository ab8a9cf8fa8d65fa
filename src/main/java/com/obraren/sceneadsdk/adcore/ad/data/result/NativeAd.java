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
    protected final IAdListener adListener;

    public NativeAd(T data, IAdListener adListener) {
        this.data = data;
        this.adListener = adListener;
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
    public abstract void registerView(ViewGroup container, View clickView);

    public abstract void unRegisterView();
}
