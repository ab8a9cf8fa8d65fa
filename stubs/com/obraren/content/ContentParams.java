package com.obraren.content;

/** Stand-in for the maker's content SDK start parameters (the content SDK is not in this tree nor served). */
public class ContentParams {
    private ContentKeyConfig keyConfig;
    private boolean debug;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ContentParams params = new ContentParams();

        public Builder keyConfig(ContentKeyConfig keyConfig) {
            params.keyConfig = keyConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public ContentParams build() {
            return params;
        }
    }
}
