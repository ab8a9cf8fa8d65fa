package com.kwad.sdk.api;

/** Stand-in for Kuaishou's start settings (com.kwad, not served): the app id and flags, kept. */
public class SdkConfig {
    private final String appId;
    private final boolean showNotification;
    private final boolean debug;

    private SdkConfig(Builder b) {
        this.appId = b.appId;
        this.showNotification = b.showNotification;
        this.debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean showNotification;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
