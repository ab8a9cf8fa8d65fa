package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

/**
 * A group of loaders that is one link of a chain: when it ends without a result the next group
 * ({@link #parentChain}) loads ({@link #loadFallback()}).
 */
public abstract class AdChain extends StratifyResult {

    public AdChain parentChain;
    public boolean loadStarted;
    public final String adPosition;
    public String chainTag = "";
    public String debugLabel = "";
    /** The single loader of a one-loader slot. */
    public AdLoader adLoader;
    public int adSlotType;

    public AdChain(AdWorkerConfig config) {
        super(config);
        this.adPosition = adCode;
        this.chainTag = String.valueOf(adType);
        this.debugLabel = String.valueOf(adType);
        this.adSlotType = adType;
        this.TAG = "AdChain";
    }

    /** Puts the next group behind this one. */
    public void appendNext(AdChain next) {
        this.parentChain = next;
    }

    @Override
    public void startLoading() {
        load();
    }

    public void load() {
        for (AdLoader loader = loaderHead; loader != null; loader = loader.getNextLoader()) {
            loader.load();
        }
    }

    public void loadAsync() {
        load();
    }

    public abstract void onLoaderFinished(AdLoader loader);

    public abstract void onLoaderUpdated(AdLoader loader);

    @Override
    public void onLoaderSucceed(AdLoader loader) {
        onLoaderUpdated(loader);
    }

    @Override
    public void onLoaderFailed(AdLoader loader) {
        onLoaderFinished(loader);
    }

    public AdLoader getSucceedLoader() {
        return loaderHead != null ? loaderHead.getSucceedLoader() : null;
    }

    @Override
    public AdLoader getResultLoader() {
        return getSucceedLoader();
    }

    public AdLoader getLoadedLoader() {
        return getSucceedLoader();
    }

    /** Without a result the next group loads; after the last one the listener is told. */
    public void loadFallback() {
        if (parentChain != null) {
            parentChain.load();
        } else if (adListener != null) {
            adListener.onAdFailed("no ad for position " + adPosition);
        }
    }

    public void uploadRequestEvent() {
        uploadUnitRequest();
    }

    /** The loaded loader of the group with the highest eCPM, else the best one kept in the position's pool. */
    public AdLoader findLoader(String position) {
        AdLoader best = null;
        for (AdLoader l = loaderHead; l != null; l = l.getNextLoader()) {
            if (l.mHasLoadResult && l.loadSucceed && (best == null || l.getEcpmByProperty() > best.getEcpmByProperty())) {
                best = l;
            }
        }
        if (best == null && position != null) {
            best = AdLoaderCache.getInstance().getCache(position);
        }
        return best;
    }

    /** Makes the loader the group's result. */
    public void applyLoader(AdLoader loader) {
        markLoaderResult(loader, false);
    }

    public void recordLoader(AdLoader loader) {
        recordSucceed(loader);
    }

    public void reportLoadResult(String position, AdLoader loader) {
        getStatistics().addUnitRequestNum(unitRequestNum);
    }

    /** A loaded loader may be used once every loader before it in the chain has failed. */
    public boolean canUseLoader(AdLoader loader) {
        for (AdLoader l = loaderHead; l != null && l != loader; l = l.getNextLoader()) {
            if (!l.mHasLoadResult || l.loadSucceed) {
                return false;
            }
        }
        return true;
    }

    /** Whether every loader of the chain has answered. */
    public boolean isBiddingChain() {
        return isAllLoaded();
    }

    public boolean hasPriorityLoaders() {
        return loaderHead != null;
    }

    public void attachLoader(AdLoader loader) {
        addLoader(loader);
        adLoader = loader;
    }

    public void setCurrentLoader(AdLoader loader) {
        adLoader = loader;
        markLoaderResult(loader, false);
    }

    /** Takes a loaded loader of the position from the pool. */
    public AdLoader takeLoader(boolean highEcpmPool) {
        return highEcpmPool ? AdLoaderCache.getInstance().takePrefixedCache(adKey) : AdLoaderCache.getInstance().takeCache(adKey);
    }

    public boolean switchToCachedLoader() {
        return getLoadedLoader() != null;
    }

    public void show(Activity activity, int adSlotId) {
        AdLoader loader = getLoadedLoader();
        if (loader != null) {
            loader.show(activity, adSlotId);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    public AdWorker getConfig() {
        return config;
    }

    public void onAdClosed() {
    }

    public void onAdDestroyed() {
    }
}
