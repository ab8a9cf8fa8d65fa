package com.obraren.sceneadsdk.base.services;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The ad SDK as a module service.
 */
public interface IModuleSceneAdService {

    Application getApplication();

    /** Default: answers from the SDK facade. */
    class EmptyService implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return SceneAdSdk.getApplication();
        }
    }
}
