package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * The reward video of one ad position: preloaded, then shown on demand. Its events go to the listener set with
 * {@link #setAdListener(IAdListener)}.
 */
public class VideoAdWorker {

    private final Activity activity;
    private final String position;
    private IAdListener adListener;
    private AdWorker adWorker;

    public VideoAdWorker(Activity activity, String position) {
        this.activity = activity;
        this.position = position;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /** Starts loading the video so that {@link #show(Activity)} can play it at once. */
    public void preload() {
        if (adWorker == null) {
            adWorker = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams(), new Forwarder());
        }
        adWorker.load();
    }

    public void preloadAd() {
        preload();
    }

    /** Plays the preloaded video; without one the listener hears onAdShowFailed. */
    public void show(Activity activity) {
        if (adWorker == null) {
            preload();
        }
        adWorker.show(activity);
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        adListener = null;
    }

    private final class Forwarder implements IAdListener {
        @Override
        public void onAdLoaded() {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (adListener != null) {
                adListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (adListener != null) {
                adListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (adListener != null) {
                adListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }
    }
}
