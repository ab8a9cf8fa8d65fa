package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.GdtStandIn;

import unnamed.AdStandIn;

/**
 * Stand-in for GDT's express ad view (com.qq.e, not served): render() puts the "Ad" placeholder in it; it reports its
 * exposure when attached, each click, and a long press as its close button.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return GdtStandIn.ECPM;
            }

            @Override
            public String getECPMLevel() {
                return GdtStandIn.ECPM_LEVEL;
            }
        };
    }

    public void render() {
        removeAllViews();
        android.widget.TextView view = AdStandIn.placeholder(getContext());
        view.setOnClickListener(v -> listener.onADClicked(this));
        view.setOnLongClickListener(v -> {
            listener.onADClosed(this);
            return true;
        });
        addView(view);
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        removeAllViews();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerAdnId) {
    }
}
