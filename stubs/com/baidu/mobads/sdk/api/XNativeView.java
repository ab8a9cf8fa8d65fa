package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AdStandIn;

/** Stand-in for Baidu's native media view (not served): render() shows the plain "Ad" placeholder. */
public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void render() {
        removeAllViews();
        addView(AdStandIn.placeholder(getContext()));
    }
}
