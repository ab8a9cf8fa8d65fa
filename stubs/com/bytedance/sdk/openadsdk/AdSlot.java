package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's ad request (com.bytedance.sdk.openadsdk, not served): the slot id and the bid it loads. */
public class AdSlot {
    private final String codeId;
    private final String bidAdm;
    private final float expressWidth;
    private final float expressHeight;

    private AdSlot(Builder b) {
        this.codeId = b.codeId;
        this.bidAdm = b.bidAdm;
        this.expressWidth = b.expressWidth;
        this.expressHeight = b.expressHeight;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public static class Builder {
        private String codeId;
        private String bidAdm;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String adm) {
            this.bidAdm = adm;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
