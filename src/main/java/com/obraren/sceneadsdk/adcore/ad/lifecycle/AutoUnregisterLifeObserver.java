package com.obraren.sceneadsdk.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle observer that removes itself from the lifecycle it watches once that lifecycle is destroyed. */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        onEvent(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            Lifecycle l = lifecycle != null ? lifecycle : source.getLifecycle();
            l.removeObserver(this);
        }
    }

    /** Told each lifecycle event. */
    protected abstract void onEvent(Lifecycle.Event event);
}
