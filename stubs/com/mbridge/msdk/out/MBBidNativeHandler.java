package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** Stand-in for Mintegral's native ad handler that loads a won bid (com.mbridge, not served): as {@link MBNativeHandler}. */
public class MBBidNativeHandler {
    private final MBNativeHandler handler;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        this.handler = new MBNativeHandler(properties, context);
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        handler.setAdListener(listener);
    }

    public void bidLoad(String token) {
        handler.load();
    }

    public void registerView(View view, Campaign campaign) {
        handler.registerView(view, campaign);
    }

    public void bidRelease() {
    }
}
