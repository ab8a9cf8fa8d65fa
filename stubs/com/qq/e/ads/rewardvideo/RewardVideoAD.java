package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.GdtStandIn;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for GDT's reward video (com.qq.e, not served): a load answers on the main thread (an empty slot id with
 * onError); the show plays through at once: shown, exposed, completed, rewarded (with the transaction id under
 * "transId"), closed. No network traffic.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) {
                listener.onError(GdtStandIn.noSlot());
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        shown = true;
        AdStandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.currentTimeMillis());
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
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
