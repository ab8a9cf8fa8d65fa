/*
 * Runs one tier of a chain of ad loaders. It starts every loader in the tier at once, then reports
 * the first usable success. If a timeout posted on the main thread fires first, it picks a loader
 * through findLoader or hands over to the parent chain. Loader callbacks go through
 * handleLoaderResult, which tracks the highest-eCPM loader in a shared BestChoice, remembers a
 * lowest-weight fallback and cancels the timeout once a result is reported. When observers are
 * registered, results and request reports go to them; otherwise they reach the listener on the UI
 * thread or the statistics upload.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Observable;

public abstract class StratifyPriorityLoader extends AdChain {
    /**
     * Shared pick of the highest-eCPM loader and its successor; it is read through findBestChoice,
     * so an ancestor's pick wins when it has one.
     */
    private final BestChoice bestChoice = new BestChoice();
    /**
     * Set only by a successful loader that could not be used at once; a later failure callback may
     * report it. Nothing in this class clears it.
     */
    private AdLoader fallbackLoader;
    /**
     * Stops a second success report from loader callbacks: it is set once a result is notified and
     * nothing in this class clears it.
     */
    private boolean succeedNotified;
    /**
     * True while this tier's loaderHead holds the result; getSucceedLoader and getLoadedLoader
     * check it before using loaderHead.
     */
    public boolean hasSucceeded;
    /**
     * Created lazily by addListener; once it has observers, every report goes to them instead of
     * the listener or the statistics upload.
     */
    public ChangeNotifier notifier;
    /**
     * Handler on the main looper that carries the load timeout; removing its callbacks cancels the
     * pending startCurrentLoader.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StratifyPriorityLoader(AdWorkerConfig config) {
        super(config);
    }

    /**
     * Asks the parent first, recursively through each ancestor that is also a
     * StratifyPriorityLoader, so the topmost tier with a best set wins. If both the root and this
     * tier have a best, the root's choice is returned; if none has one, this tier's own empty
     * choice is returned.
     */
    private BestChoice findBestChoice() {
        if (parentChain != null && parentChain instanceof StratifyPriorityLoader) {
            StratifyPriorityLoader parent = (StratifyPriorityLoader) parentChain;
            BestChoice choice = parent.findBestChoice();
            if (choice.best != null) {
                return choice;
            }
        }
        return bestChoice;
    }

    /**
     * Runs when the timeout fires. Setting loadStarted first makes handleLoaderResult ignore late
     * callbacks. A loader from findLoader is applied and reported as success. With none, the root
     * records its request report before control moves to the parent tier or to failure.
     */
    private void startCurrentLoader() {
        loadStarted = true;
        hasSucceeded = false;
        AdLoader loader = findLoader(adPosition);
        if (loader != null) {
            LogUtils.logi(TAG,
                    logPrefix + StringDecoder.decode("") + loader.getPositionId(), logThrowable);
            applyLoader(loader);
            hasSucceeded = true;
            notifyLoaded(loader);
            uploadRequestEvent();
        } else {
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
            if (parentChain == null) {
                uploadRequestEvent();
            }
            loadFallback();
        }
    }

    /**
     * Final failure step at the root: adds a debug line to the worker and tells the listener;
     * notifyFailure calls it on the UI thread.
     */
    private void notifyAdFailed() {
        AdWorker worker = adWorker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    @Override
    public void destroy() {
        // Drops the pending timeout so startCurrentLoader cannot run after the chain is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    /**
     * Returns this tier's result only after a success was reported here. Otherwise it asks the
     * parent, so a child tier can expose an ancestor's success. It returns null at a root with no
     * success.
     */
    @Override
    public AdLoader getSucceedLoader() {
        if (hasSucceeded && loaderHead != null) {
            return loaderHead.getSucceedLoader();
        }
        if (parentChain != null) {
            return parentChain.getSucceedLoader();
        }
        return null;
    }

    @Override
    public void load() {
        // A finished tier does not reload; it goes straight to the parent tier or to failure.
        if (isLoadFinished()) {
            loadFallback();
            return;
        }

        for (AdLoader loader = loaderHead; loader != null; loader = loader.getNextLoader()) {
            LogUtils.logi(TAG,
                    logPrefix + StringDecoder.decode("") + loader.getIndex()
                            + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("") + loader.getSource().getSourceType()
                            + StringDecoder.decode(""), logThrowable);
            // All loaders start together. Statistics grow by unitRequestNum for each loader, so a
            // tier of three loaders adds that count three times.
            loader.load();
            getStatistics().addUnitRequestNum(unitRequestNum);
        }
        // Unless a usable success cancels it within timeoutMillis, startCurrentLoader decides the
        // result.
        mainHandler.postDelayed(() -> startCurrentLoader(), timeoutMillis);
    }

    @Override
    public void onLoaderFinished(AdLoader loader) {
        LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), logThrowable);
        // Finished and updated callbacks share one path: handle the result, then report the
        // request.
        handleLoaderResult(loader);
        uploadRequestEvent();
    }

    @Override
    public void loadFallback() {
        // Loading the parent tier starts its own loaders and its own timeout; only the root
        // reports failure.
        if (parentChain != null) {
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + chainTag, logThrowable);
            parentChain.load();
        } else {
            notifyFailure();
        }
    }

    @Override
    public void onLoaderUpdated(AdLoader loader) {
        LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), logThrowable);
        handleLoaderResult(loader);
        uploadRequestEvent();
    }

    /**
     * Unlike getSucceedLoader, this never falls back to the parent chain.
     */
    public AdLoader getLoadedLoader() {
        if (!hasSucceeded || loaderHead == null) return null;
        return loaderHead.getSucceedLoader();
    }

    @Override
    public void uploadRequestEvent() {
        // Observers replace the statistics upload here; the event they get has groupResult left
        // false.
        if (notifier != null && notifier.countObservers() > 0) {
            LoadEvent event = new LoadEvent(StringDecoder.decode(""));
            notifier.notifyObservers(event);
            return;
        }

        // Bidding tiers, and priority tiers without a success, upload only when they are the root.
        if (isBiddingChain()) {
            if (parentChain == null) {
                getStatistics().uploadAdUnitRequestEvent(unitRequestNum);
            }
            return;
        }

        if (hasPriorityLoaders() && !hasSucceeded) {
            if (parentChain == null) {
                getStatistics().uploadAdUnitRequestEvent(unitRequestNum);
            }
            return;
        }

        // After the timeout, a tier uploads when a success exists in it or an ancestor; otherwise
        // only the root uploads.
        if (loadStarted) {
            if (getSucceedLoader() != null) {
                getStatistics().uploadAdUnitRequestEvent(unitRequestNum);
                return;
            }
            if (parentChain == null) {
                getStatistics().uploadAdUnitRequestEvent(unitRequestNum);
                return;
            }
        }

        if (hasPriorityLoaders()) {
            getStatistics().uploadAdUnitRequestEvent(unitRequestNum);
        }
    }

    public void handleLoaderResult(AdLoader loader) {
        // Callbacks that arrive after the chain finished or after the timeout fired are only
        // logged.
        if (isLoadFinished()) {
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
            return;
        }

        if (loadStarted) {
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
            return;
        }

        // Every result, whether success or failure, competes for the shared best pick.
        updateBestLoader(loader);

        if (loader.loadSucceed) {
            recordLoader(loader);

            if (loadStarted) {
                LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + loader.getIndex() +
                        StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId(), logThrowable);
                recordSucceed(loader);
                reportLoadResult(adPosition, loader);
                return;
            }

            // The first usable success cancels the timeout and is reported; later successes fall
            // through.
            boolean canUse = canUseLoader(loader);
            if (!succeedNotified && canUse) {
                mainHandler.removeCallbacksAndMessages(null);
                hasSucceeded = true;
                LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + loader.getIndex() +
                        StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId(), logThrowable);
                notifyLoaded(loader);
                succeedNotified = true;
                return;
            }

            // Keep the successful loader with the lowest weight as a fallback
            if (fallbackLoader == null || fallbackLoader.getWeightL() > loader.getWeightL()) {
                // Ties keep the earlier loader: a fallback of weight 5 is replaced by a loader of
                // weight 3 but not by another of weight 5.
                fallbackLoader = loader;
            }

            LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + loader.getIndex() +
                    StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId(), logThrowable);
            // Unused successes are still recorded and reported to statistics.
            recordSucceed(loader);
            reportLoadResult(adPosition, loader);
            return;
        }

        // A failure callback can promote the stored fallback if it is usable and nothing was
        // reported yet; unlike a direct success, it is applied before being reported.
        if (fallbackLoader != null && !succeedNotified && canUseLoader(fallbackLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            hasSucceeded = true;
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + fallbackLoader.getIndex() +
                    StringDecoder.decode("") + fallbackLoader.getPositionId() + StringDecoder.decode("") + fallbackLoader.getPositionId(), logThrowable);
            applyLoader(fallbackLoader);
            notifyLoaded(fallbackLoader);
            succeedNotified = true;
            return;
        }

        // In a bidding tier with no fallback at all, a failure callback ends the wait. The timeout
        // is cancelled and updateLoadState(true) is called. Then the parent tier or failure takes
        // over.
        if (isBiddingChain() && fallbackLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            hasSucceeded = false;
            updateLoadState(true);
            if (!loadStarted) {
                LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
                loadFallback();
            }
        }
    }

    /**
     * Observable ignores an observer that is already added, so registering the same group twice
     * still delivers each event once.
     */
    public void addListener(StratifyBestLoader group) {
        if (notifier == null) {
            notifier = new ChangeNotifier();
        }
        notifier.addObserver(group);
    }

    /**
     * Public entry to findBestChoice.
     */
    public BestChoice getBestChoice() {
        return findBestChoice();
    }

    /**
     * When observers are present, they receive a group failure event. Otherwise the listener is
     * told on the UI thread.
     */
    public void notifyFailure() {
        if (notifier != null && notifier.countObservers() > 0) {
            LoadEvent event = new LoadEvent(StringDecoder.decode(""));
            event.groupResult = true;
            notifier.notifyObservers(event);
            return;
        }

        LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + chainTag, logThrowable);
        ThreadUtils.runInUIThread(() -> notifyAdFailed());
    }

    /**
     * Observers get a group event naming this tier as the source. Otherwise the debug lines and
     * onAdLoaded run on the UI thread.
     */
    public void notifyLoaded(final AdLoader loader) {
        if (notifier != null && notifier.countObservers() > 0) {
            LoadEvent event = new LoadEvent(StringDecoder.decode(""));
            event.source = this;
            event.groupResult = true;
            notifier.notifyObservers(event);
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            try {
                if (adWorker != null) {
                    adWorker.appendDebugMessage(StringDecoder.decode("")
                            + loader.getSource().getSourceType());
                    adWorker.appendDebugMessage(StringDecoder.decode("") + debugLabel);
                    adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
                    adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                    adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } catch (Exception e) {
                // Report the failure in the background, then rethrow
                ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                    try {
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode("")).append(e.getClass().getName()).append(e.getMessage());
                        for (StackTraceElement element : e.getStackTrace()) {
                            builder.append(StringDecoder.decode("")).append(element.toString());
                        }
                        // The report joins the exception class, its message and each stack frame
                        // and is sent 6000 ms later; errors while building or sending it are
                        // dropped.
                        loader.loadFailStat(builder.toString());
                    } catch (Exception bg) {
                    }
                }, 6000L);
                // Rethrowing lets the exception still surface on the UI thread once the report is
                // scheduled.
                throw e;
            }
        });
    }

    /**
     * Keeps the highest eCPM seen, and ties go to the newer loader: with a best at 10, a new
     * loader at 10 replaces it and one at 8 does not. The successor is the loader's next in its
     * tier, or the parent's head when it is last. If neither exists, the old successor stays.
     */
    private void updateBestLoader(AdLoader loader) {
        AdLoader current = bestChoice.best;
        if (current != null && current.getEcpm() > loader.getEcpm()) {
            return;
        }

        bestChoice.best = loader;

        AdLoader next = loader.getNextLoader();
        if (next != null) {
            bestChoice.next = next;
        } else if (parentChain != null && parentChain.loaderHead != null) {
            bestChoice.next = parentChain.loaderHead;
        }
    }

    /**
     * Mutable pair handed out by getBestChoice; best stays null until a result arrives.
     */
    public static final class BestChoice {
        public AdLoader best;
        public AdLoader next;
    }

    /**
     * Message sent to observers for request reports, group successes and group failures.
     */
    public static final class LoadEvent {
        public static final String TYPE_LOAD = StringDecoder.decode("");
        public static final String TYPE_FAIL = StringDecoder.decode("");
        public final String message;
        /**
         * Set only by notifyLoaded.
         */
        public StratifyPriorityLoader source;
        /** The group's result (loaded or failed), told apart from a request report: the hidden messages are alike. */
        public boolean groupResult;

        public LoadEvent(String message) {
            this.message = message;
        }
    }

    /**
     * Observable delivers only after setChanged, so this override makes every call reach the
     * observers.
     */
    public static final class ChangeNotifier extends Observable {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }
}
