package com.bytedance.msdk.api.nativeAd;

/** Stand-in for GroMore's view binder (not served): keeps the view ids of a self-rendered ad. */
public class TTViewBinder {
    public final int layoutId;

    private TTViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder decriptionTextId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder(layoutId);
        }
    }
}
