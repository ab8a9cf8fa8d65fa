package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad request (com.kwad, not served): the slot id, count and width. */
public class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int num) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
