package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * One group of loaders of an ad position (a bidding group or a priority level): loads them, picks the one to show
 * and keeps the other loaded ones in {@link AdLoaderCache} under the position for later requests.
 * Loaders report to their group through {@link #onLoaderSucceed(AdLoader)} / {@link #onLoaderFailed(AdLoader)}.
 */
public abstract class StratifyResult {

    /** Wait for the loaders of a group when the position config gives no wait time. */
    public static final long DEFAULT_WAIT_MILLIS = 5000L;

    public String TAG = "StratifyResult";
    public String logPrefix = "";
    public String logEnd = "";
    public boolean logThrowable;

    /** The worker this group loads for (its modes are the group's config). */
    public final AdWorker config;
    public final AdWorker adWorker;
    public final IAdListener adListener;
    public final Context context;
    public final AdWorkerParams params;
    public final int adType;
    public final String adCode;
    public final int adIndex;
    public final String adKey;
    public final String posId;
    /** Key of the position's loader pool in {@link AdLoaderCache}. */
    public String cacheKey;

    public AdLoader loaderHead;
    public long timeoutMillis = DEFAULT_WAIT_MILLIS;
    public int unitRequestNum;

    private AdLoader chosenLoader;
    private boolean destroyed;
    private boolean loadFinished;
    private boolean loadFailed;
    private final Statistics statistics = new Statistics();

    public StratifyResult(AdWorkerConfig c) {
        this.adWorker = c.getAdWorker();
        this.config = this.adWorker;
        this.adListener = c.getListener();
        this.context = c.getContext();
        this.params = c.getParams();
        this.adType = c.getAdType();
        this.adCode = c.getAdCode();
        this.adIndex = c.getAdIndex();
        this.adKey = c.getAdKey();
        this.posId = c.getPosId();
        this.cacheKey = adCode;
    }

    /** Starts loading the group. */
    public abstract void startLoading();

    public abstract void onLoaderSucceed(AdLoader loader);

    public abstract void onLoaderFailed(AdLoader loader);

    /** Appends a loader to the group's chain. */
    public void addLoader(AdLoader loader) {
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setIndex(unitRequestNum++);
        loader.setNextLoader(null);
        if (loaderHead == null) {
            loaderHead = loader;
            return;
        }
        AdLoader last = loaderHead;
        while (last.getNextLoader() != null) {
            last = last.getNextLoader();
        }
        last.setNextLoader(loader);
    }

    public void setMaxWaitTime(int maxWaitTime) {
        if (maxWaitTime > 0) {
            timeoutMillis = maxWaitTime;
        }
    }

    public long getWaitingTime() {
        return timeoutMillis;
    }

    /** The loader chosen to show, or null. */
    public AdLoader getResultLoader() {
        return loaderHead != null ? loaderHead.getSucceedLoader() : null;
    }

    /** The loader the group chose (or null): what its loaders' {@link AdLoader#getSucceedLoader()} gives. */
    public AdLoader getChosenLoader() {
        return chosenLoader;
    }

    public void resetResult() {
        chosenLoader = null;
    }

    /** Reports the group's request once its loaders have answered. */
    public void uploadUnitRequest() {
        if (isAllLoaded()) {
            statistics.uploadAdUnitRequestEvent(unitRequestNum);
        }
    }

    public Statistics getStatistics() {
        return statistics;
    }

    /** Whether every loader of the group has its load result. */
    public boolean isAllLoaded() {
        for (AdLoader l = loaderHead; l != null; l = l.getNextLoader()) {
            // a server-side bid that has its price counts as answered: its ad loads only if it wins
            boolean priced = l.isBiddingMode() && l.isBiddingModeS2s() && l.biddingS2sGetPriceSucceed;
            if (!l.mHasLoadResult && !priced) {
                return false;
            }
        }
        return true;
    }

    /** Keeps a loaded loader in the position's pool, for this request or a later one. */
    public void recordSucceed(AdLoader loader) {
        if (!destroyed && loader != null && loader.loadSucceed && !loader.isHasTransferShow()) {
            saveToCache(cacheKey, loader);
        }
    }

    /** Marks the loader as the group's result ({@code failed == false}) or drops it. */
    public void markLoaderResult(AdLoader loader, boolean failed) {
        if (failed) {
            discardLoader(loader);
        } else if (loader != null) {
            chosenLoader = loader;
        }
    }

    /** The group chose this loader to show. */
    public void notifyLoaderChosen(AdLoader loader) {
        if (loader != null) {
            chosenLoader = loader;
            LogUtils.logi(TAG, logPrefix + loader.getPositionId(), logThrowable);
        }
    }

    /** The group is done: with a result ({@code failed == false}) or without. */
    public void updateLoadState(boolean failed) {
        loadFinished = true;
        loadFailed = failed;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /** Takes the loader out of the position's pool. */
    public void discardLoader(AdLoader loader) {
        if (loader != null && cacheKey != null) {
            AdLoaderCache.getInstance().removeCache(cacheKey, loader);
        }
        if (loader != null && loader == chosenLoader) {
            chosenLoader = null;
        }
    }

    public void saveToCache(String key, AdLoader loader) {
        if (key != null && loader != null) {
            AdLoaderCache.getInstance().addCache(key, loader);
        }
    }

    public AdLoader loadFromCache(String key) {
        return key != null ? AdLoaderCache.getInstance().getCache(key) : null;
    }

    public boolean isAutoPreload() {
        return true;
    }

    public void onActivityState(Activity activity, int state) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Counts the unit (placement) requests of a group and reports them once. */
    public static class Statistics {
        private int requested;
        private boolean uploaded;

        public void addUnitRequestNum(int num) {
            requested = Math.max(requested, num);
        }

        public void uploadAdUnitRequestEvent(int num) {
            if (uploaded) {
                return;
            }
            uploaded = true;
            LogUtils.logd("StratifyResult", "unit requests " + Math.max(requested, num));
        }
    }
}
