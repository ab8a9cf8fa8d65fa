package com.umeng.union;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAdApi;

/**
 * Stand-in for Umeng's union ad SDK (not served): a native banner load answers on the main thread with one plain ad.
 * No network traffic.
 */
public final class UMUnionSdk {
    private UMUnionSdk() {
    }

    public static void loadNativeBannerAd(UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onSuccess(UPushAdApi.AdType.NATIVE_BANNER, new UMNativeAD()));
    }
}
