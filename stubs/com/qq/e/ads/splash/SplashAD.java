package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for GDT's splash ad (com.qq.e, not served): a fetch answers on the main thread (an empty slot id with
 * onNoAD); the show puts the "Ad" placeholder into the container, reports its present and exposure and each click,
 * and dismisses it {@link GdtStandIn#SPLASH_MILLIS} ms later. No network traffic.
 */
public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay,
                    Map<String, String> requestExtra, View skipView, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) listener.onNoAD(GdtStandIn.noSlot());
            else listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        TextView view = AdStandIn.placeholder(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        AdStandIn.postDelayed(() -> {
            listener.onADTick(0);
            container.removeView(view);
            listener.onADDismissed();
        }, GdtStandIn.SPLASH_MILLIS);
    }

    public int getECPM() {
        return GdtStandIn.ECPM;
    }

    public String getECPMLevel() {
        return GdtStandIn.ECPM_LEVEL;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerAdnId) {
    }
}
