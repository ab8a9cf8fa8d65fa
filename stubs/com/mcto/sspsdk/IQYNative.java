package com.mcto.sspsdk;

/** Stand-in for iQiyi's ad loader interface (com.mcto.sspsdk, not served). */
public interface IQYNative {

    interface BannerAdListener {
        void onBannerAdLoad(IQyBanner banner);

        void onError(int statusCode);
    }

    void loadBannerAd(QyAdSlot slot, BannerAdListener listener);
}
