package com.mbridge.msdk.out;

/** Stand-in for Mintegral's native ad data (com.mbridge, not served): titled "Ad", no images. */
public class Campaign {
    public String getAppName() {
        return "Ad";
    }

    public String getAppDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getAdCall() {
        return "";
    }
}
