package com.kwad.sdk.api;

/** Stand-in for Kuaishou's SDK entry (com.kwad, not served): one load manager. */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
