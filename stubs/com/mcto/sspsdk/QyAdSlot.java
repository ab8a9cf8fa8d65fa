package com.mcto.sspsdk;

/** Stand-in for iQiyi's ad request (com.mcto.sspsdk, not served): the slot id and banner style. */
public class QyAdSlot {
    private final String codeId;

    private QyAdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(codeId);
        }
    }
}
