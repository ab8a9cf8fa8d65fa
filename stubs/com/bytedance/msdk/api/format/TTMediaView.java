package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for GroMore's media view (not served): an empty frame. */
public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) {
        super(context);
    }
}
