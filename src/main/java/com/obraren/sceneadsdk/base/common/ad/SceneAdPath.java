package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/**
 * Where an SDK page was opened from: the activity entrance and the source within it (passed along as an extra).
 */
public class SceneAdPath implements Serializable {
    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
