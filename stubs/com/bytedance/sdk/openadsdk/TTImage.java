package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's ad image (com.bytedance.sdk.openadsdk, not served): its address. */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
