package com.obraren.sceneadsdk.base.common.ad;

/**
 * A request for the ad of one ad product position.
 */
public class SceneAdRequest {

    private final String adProductId;
    private String activityEntrance;
    private String activitySource;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** The ad product position id, as used in statistics. */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
