package com.obraren.content;

/** Stand-in for the maker's content SDK key config (the content SDK is not in this tree nor served). */
public class ContentKeyConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public ContentKeyConfig build() {
            return new ContentKeyConfig();
        }
    }
}
