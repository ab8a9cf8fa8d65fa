package com.mcto.sspsdk;

import android.view.View;

/** Stand-in for iQiyi's banner ad interface (com.mcto.sspsdk, not served). */
public interface IQyBanner {

    interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdStart();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();

        void onAdClose();

        void onRenderSuccess();
    }

    String getRenderType();

    void setBannerInteractionListener(IAdInteractionListener listener);

    View getBannerView();

    void destroy();
}
