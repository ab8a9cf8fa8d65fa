package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/**
 * Loads one ad from one source placement (code id) of a position.
 */
public abstract class AdLoader {

    protected final AdSource source;
    /** Placement (code) id of the ad network. */
    protected final String positionId;
    /** Ad type of the position (splash, banner, video, ...). */
    protected final int positionType;
    /** eCPM reported by the network for the loaded ad, 0 when unknown. */
    protected double ecpm;

    protected AdLoader(AdSource source, String positionId, int positionType) {
        this.source = source;
        this.positionId = positionId;
        this.positionType = positionType;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public double getEcpm() {
        return ecpm;
    }
}
