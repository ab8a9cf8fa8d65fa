package com.obraren.sceneadsdk.adcore.ad.data;

/**
 * What was loaded for an ad worker: the ad source, its placement (code) id and eCPM.
 */
public class AdInfo {

    private final String sourceType;
    private final String placementId;
    private final double ecpm;

    public AdInfo(String sourceType, String placementId, double ecpm) {
        this.sourceType = sourceType;
        this.placementId = placementId;
        this.ecpm = ecpm;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
