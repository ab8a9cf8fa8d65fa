package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for GDT's interstitial (com.qq.e, not served): a load answers on the main thread (an empty slot id with
 * onNoAD); the show opens a dialog holding the "Ad" placeholder and reports its exposure and each click, closing the
 * dialog reports the close. The full-screen kind also plays its video through at the show. No network traffic.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> requestExtra, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) {
                listener.onNoAD(GdtStandIn.noSlot());
            } else {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void show(Activity activity) {
        dialog = AdStandIn.showDialog(activity, listener::onADClicked, listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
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

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
