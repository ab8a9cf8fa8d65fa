package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * Renders a native ad's data into the layout of one ad style.
 */
public interface INativeAdRender {

    /** The rendered ad, to be put into the ad container. */
    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    View getClickView();

    void setNativeDate(NativeAd<?> ad);

    void setWrapHeight(boolean wrapHeight);

    void setEnableDownloadGuide(boolean enable);

    void setDisplayMarquee(boolean displayMarquee);

    /** The style's layout resource; 0 when the render builds its views in code. */
    default int getAdContainerLayout() {
        return 0;
    }

    default android.widget.TextView getAdTitleTV() {
        return null;
    }

    default android.widget.TextView getDesTV() {
        return null;
    }

    default android.widget.TextView getBtnTV() {
        return null;
    }

    default android.widget.ImageView getIconIV() {
        return null;
    }
}
