package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/** One interactive ("hudong") ad as the server describes it: what it shows and where a click leads. */
public class HdAdBean {
    private String title;
    private String imageUrl;
    /** The page or deep link a click opens; an ad without one can't be used. */
    private String jumpProtocol;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
