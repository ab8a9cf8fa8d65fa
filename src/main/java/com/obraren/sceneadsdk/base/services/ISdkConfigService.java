package com.obraren.sceneadsdk.base.services;

import android.content.Context;

/**
 * SDK configuration values held by the config module.
 */
public interface ISdkConfigService {

    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /** Used when no config module is present: nothing is known. */
    class EmptyService implements ISdkConfigService {
        @Override
        public String getCity() {
            return null;
        }

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
