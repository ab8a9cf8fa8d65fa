package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import unnamed.AdStandIn;

/**
 * Stand-in for Pangle's ad loader (com.bytedance.sdk.openadsdk, not served): each load answers on the main thread with
 * one ad (an empty slot id with onError). No network traffic.
 */
public class TTAdNative {

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) listener.onError(CsjStandIn.NO_SLOT, "no slot id");
            else listener.onInteractionAdLoad(new TTInteractionAd(slot.getCodeId()));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) listener.onError(CsjStandIn.NO_SLOT, "no slot id");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) {
                listener.onError(CsjStandIn.NO_SLOT, "no slot id");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) {
                listener.onError(CsjStandIn.NO_SLOT, "no slot id");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
