package com.lorvaria.cleaner.view;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * An ad worker for one ad position of a screen that looks after itself: it is destroyed with the screen that made it.
 */
public class AutoHandleAdWorker {
    private final AdWorker adWorker;

    public AutoHandleAdWorker(Activity activity, String adPositionId, AdWorkerParams params, SimpleAdListener listener) {
        adWorker = new AdWorker(activity, new SceneAdRequest(adPositionId), params, listener);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    destroy();
                }
            });
        }
    }

    public void load() {
        adWorker.load();
    }

    public void show(Activity activity) {
        adWorker.show(activity);
    }

    public void destroy() {
        adWorker.destroy();
    }
}
