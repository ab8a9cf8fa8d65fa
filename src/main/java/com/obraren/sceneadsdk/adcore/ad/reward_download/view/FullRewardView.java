package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The download guide laid over a full-screen native ad (an empty frame the ad's views sit under). */
public class FullRewardView extends FrameLayout {
    public FullRewardView(Context context) {
        super(context);
    }
}
