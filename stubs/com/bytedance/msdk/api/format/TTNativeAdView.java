package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for GroMore's native ad frame (not served): a plain frame. */
public class TTNativeAdView extends FrameLayout {
    public TTNativeAdView(Context context) {
        super(context);
    }
}
