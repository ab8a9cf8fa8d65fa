package com.kwad.sdk.api;

/** Stand-in for Kuaishou's play options (com.kwad, not served). */
public class KsVideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
