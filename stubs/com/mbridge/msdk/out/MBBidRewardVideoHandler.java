package com.mbridge.msdk.out;

import android.content.Context;

/** Stand-in for Mintegral's reward video handler that loads a won bid (com.mbridge, not served): as {@link MBRewardVideoHandler}. */
public class MBBidRewardVideoHandler {
    private final MBRewardVideoHandler handler;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        this.handler = new MBRewardVideoHandler(context, placementId, unitId);
    }

    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean plus) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        handler.setRewardVideoListener(listener);
    }

    public void loadFromBid(String token) {
        handler.load();
    }

    public void showFromBid(String userId, String extra) {
        handler.show(userId, extra);
    }
}
