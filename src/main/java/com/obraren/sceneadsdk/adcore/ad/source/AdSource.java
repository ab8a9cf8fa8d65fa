package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * One ad network ("source"): initialised once with the SDK params before its loaders can run.
 */
public abstract class AdSource {

    private volatile boolean ready;
    private boolean personalEnable = true;

    /** The source's name, e.g. as used in position configs. */
    public abstract String getSourceType();

    /** Initialises the network's SDK; implementations call {@link #initSucceed()} when done. */
    public abstract void init(Context context, SceneAdParams params);

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Personalised (true) or non-personalised (false) ads. */
    public void personalEnable(boolean enable) {
        personalEnable = enable;
    }

    public boolean isPersonalEnable() {
        return personalEnable;
    }

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    /** The version of the network component. */
    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    private String realSourceType;

    /** The network that really served the ad, for a mediation source; its own type otherwise. */
    public String getRealSourceType() {
        return realSourceType != null ? realSourceType : getSourceType();
    }

    public void setRealSourceType(String realSourceType) {
        this.realSourceType = realSourceType;
    }
}
