package com.mbridge.msdk.out;

import android.content.Context;

import unnamed.AdStandIn;

/**
 * Stand-in for Mintegral's reward video handler (com.mbridge, not served): a load answers on the main thread (an empty
 * unit id with onVideoLoadFail); the show plays through at once: shown, completed, closed with the full view
 * rewarded. No network traffic.
 */
public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean plus) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (listener == null) return;
            if (AdStandIn.isEmpty(ids.getUnitId())) {
                listener.onVideoLoadFail(ids, "no unit id");
            } else {
                loaded = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public void show(String userId, String extra) {
        AdStandIn.post(() -> {
            if (listener == null) return;
            if (!loaded) {
                listener.onShowFail(ids, "not loaded");
                return;
            }
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
