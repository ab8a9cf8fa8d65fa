package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import unnamed.AdStandIn;

/**
 * Stand-in for Kuaishou's ad loader (com.kwad, not served): each load answers on the main thread with one ad, or
 * onError for slot id 0 (an empty or non-numeric slot id). No network traffic.
 */
public class KsLoadManager {

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (scene.getPosId() == 0) listener.onError(40003, "no slot id");
            else listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (scene.getPosId() == 0) {
                listener.onError(40003, "no slot id");
            } else {
                listener.onRequestResult(1);
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdStandIn.post(() -> {
            if (scene.getPosId() == 0) {
                listener.onError(40003, "no slot id");
            } else {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }
}
