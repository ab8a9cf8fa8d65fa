package com.bytedance.msdk.api.nativeAd;

import android.view.View;

/** Stand-in for GroMore's express native ad listener (not served). */
public interface TTNativeExpressAdListener extends TTNativeAdListener {
    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
}
