package com.qq.e.ads.cfg;

/** Stand-in for GDT's video options (com.qq.e, not served): kept, nothing plays. */
public class VideoOption {
    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoOption(int autoPlayPolicy, boolean autoPlayMuted) {
        this.autoPlayPolicy = autoPlayPolicy;
        this.autoPlayMuted = autoPlayMuted;
    }

    public static class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted;

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayPolicy, autoPlayMuted);
        }
    }
}
