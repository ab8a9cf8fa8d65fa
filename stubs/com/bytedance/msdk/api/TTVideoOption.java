package com.bytedance.msdk.api;

/** Stand-in for GroMore's video options (not served): keeps whether videos start muted. */
public class TTVideoOption {
    private final boolean muted;

    private TTVideoOption(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public static class Builder {
        private boolean muted = true;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption(muted);
        }
    }
}
