package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Loads one ad from one source placement (code id) of a position. Loaders of a position form a chain: a loader that
 * can't load or show hands on to the next ({@link #loadNext()}, {@link #showNext(Activity)}); the last one tells
 * the listener.
 */
public abstract class AdLoader {

    protected final AdSource source;
    protected final String positionId;
    protected final int positionType;
    protected double ecpm;

    protected Context context;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The ad type of the placement (the config's adType). */
    protected int adType;

    private AdLoader nextLoader;
    private String loadFailMessage;

    protected AdLoader(AdSource source, String positionId, int positionType) {
        this.source = source;
        this.positionId = positionId;
        this.positionType = positionType;
    }

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String positionId) {
        this(source, positionId, positionConfigItem != null ? positionConfigItem.getAdType() : -1);
        this.context = context;
        this.adListener = adListener;
        this.params = params;
        this.positionConfigItem = positionConfigItem;
        this.adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        this.ecpm = positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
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

    public int getAdType() {
        return adType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /** The kind of ad this loader delivers, from its source and ad type. */
    public AdSourceType getAdSourceType() {
        return unnamed.AdSourceMapping.getAdSourceType(this);
    }

    public void load() {
        loadAfterInit();
    }

    /** Requests the ad from the network, once its source is started. */
    protected abstract void loadAfterInit();

    public void show(Activity activity) {
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    /** Keeps why this loader could not load. */
    protected void loadFailStat(String message) {
        loadFailMessage = message;
        LogUtils.logw(null, "load failed at " + positionId + ": " + message);
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    /** Hands the load on to the next loader; after the last one the listener is told it failed. */
    protected void loadNext() {
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdFailed(loadFailMessage != null ? loadFailMessage : "no ad for position " + positionId);
        }
    }

    /** Hands the show on to the next loader; after the last one the listener is told the show failed. */
    protected void showNext(Activity activity) {
        if (nextLoader != null) {
            nextLoader.show(activity);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
