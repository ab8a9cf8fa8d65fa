package com.kwad.sdk.api;

/** Stand-in for Kuaishou's SDK entry (com.kwad, not served): one load manager; a start with an app id succeeds. */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static boolean init(android.content.Context context, SdkConfig config) {
        return config != null && config.getAppId() != null && !config.getAppId().isEmpty();
    }
}
