package com.obraren.sceneadsdk.csjmediationcore.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * An interstitial native ad of the mediation network: the ad's own view (or its title) with a close button; the show
 * is reported when the view is attached, the close when the button is pressed.
 */
public class NativeCSJMInteractionView extends FrameLayout {
    private final IAdListener listener;
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeCSJMInteractionView(Context context, boolean expressInteraction, int adStyle, NativeAd<?> nativeAd,
                                     IAdListener listener) {
        super(context);
        this.listener = listener;
        View adView = nativeAd != null ? nativeAd.getAdvancedView() : null;
        if (adView == null) {
            TextView title = new TextView(context);
            title.setText(nativeAd != null ? nativeAd.getTitle() : null);
            adView = title;
        }
        addView(adView);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onAdClosed();
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        if (nativeAd != null) {
            nativeAd.registerView(this, adView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }
}
