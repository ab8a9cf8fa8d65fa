package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Passes each ad event on to several listeners (null ones are skipped). */
public class SimpleAdListenerProxy extends SimpleAdListener {
    private final List<IAdListener> listeners = new ArrayList<>();

    public SimpleAdListenerProxy(List<IAdListener> listeners) {
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    this.listeners.add(l);
                }
            }
        }
    }

    public SimpleAdListenerProxy(IAdListener listener, IAdListener extra) {
        this(java.util.Arrays.asList(listener, extra));
    }

    private List<IAdListener> targets() {
        return Collections.unmodifiableList(listeners);
    }

    @Override
    public void onAdLoaded() {
        for (IAdListener l : targets()) l.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        for (IAdListener l : targets()) l.onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
        for (IAdListener l : targets()) l.onAdClicked();
    }

    @Override
    public void onAdShowed() {
        for (IAdListener l : targets()) l.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        for (IAdListener l : targets()) l.onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
        for (IAdListener l : targets()) l.onAdClosed();
    }

    @Override
    public void onRewardFinish() {
        for (IAdListener l : targets()) l.onRewardFinish();
    }

    @Override
    public void onSkippedVideo() {
        for (IAdListener l : targets()) l.onSkippedVideo();
    }

    @Override
    public void onStimulateSuccess() {
        for (IAdListener l : targets()) l.onStimulateSuccess();
    }

    @Override
    public void onVideoFinish() {
        for (IAdListener l : targets()) l.onVideoFinish();
    }
}
