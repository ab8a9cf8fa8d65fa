/*
 * Groups ad loaders into a chain that reports at most one success: the first loader, in insertion
 * order, that has succeeded. Each loader's change or result callback re-enters notifyIfLoaded,
 * which keeps waiting while an earlier loader is still pending. When every loader has finished
 * without a reportable success, the chain hands over to its parent by reloading the parent's
 * loaders. A chain with no parent instead reports failure through the last loader's listener on
 * the UI thread.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class AdLoadChain {
    public String name;
    public String logTag = StringDecoder.decode("");
    private List<AdLoader> loaders;
    private AdLoadChain parent;
    /**
     * Set once a success has been reported, and no method here resets it, so later results are
     * ignored.
     */
    private boolean loaded;

    public AdLoadChain(String name) {
        this.name = name;
    }

    /**
     * Walks loaders in order. If A failed and B is pending, it waits. If A failed and B succeeded,
     * B is reported even if C is still pending. A succeeded loader whose source listener is null
     * counts as not succeeded.
     */
    private synchronized void notifyIfLoaded() {
        if (loaders == null) {
            return;
        }
        if (loaded) {
            return;
        }
        for (AdLoader l : loaders) {
            if (!l.mHasLoadResult) {
                // 还有没结束的广告，等待
                LogUtils.logi(logTag, StringDecoder.decode("") + name + StringDecoder.decode(""));
                return;
            }
            if (l.loadSucceed) {
                try {
                    if (l.getSourceListener() != null) {
                        // Set before onAdLoaded, so a callback that throws still blocks a second
                        // report.
                        loaded = true;
                        LogUtils.logi(logTag, StringDecoder.decode("") + name + StringDecoder.decode("") + l.getPositionId());
                        l.getSourceListener().onAdLoaded();
                        return;
                    }
                } catch (Exception e) {
                    // The failure stat is built from the exception class, its message and each
                    // stack frame, and is sent on a worker thread after 6000 ms. The exception is
                    // then rethrown to the caller.
                    ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                        try {
                            StringBuilder callStack = new StringBuilder();
                            callStack.append(StringDecoder.decode(""));
                            callStack.append(e.getClass().getName());
                            callStack.append(e.getMessage());
                            StackTraceElement[] stackTrace = e.getStackTrace();
                            for (StackTraceElement stackTraceElement : stackTrace) {
                                callStack.append(StringDecoder.decode(""));
                                callStack.append(stackTraceElement.toString());
                            }
                            l.loadFailStat(callStack.toString());
                        } catch (Exception ignored) {
                        }
                    }, 6000);
                    throw e;
                }
            }
        }
        loadOrFail();
    }

    private AdLoader lastLoader() {
        if (loaders != null) {
            return loaders.get(loaders.size() - 1);
        }
        return null;
    }

    private void notifyFailed() {
        AdLoader last = lastLoader();
        if (last != null) {
            IAdListener a = last.adListener;
            if (a != null) {
                a.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    public void loadOrFail() {
        if (parent != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + name);
            parent.loadAll();
        } else {
            LogUtils.logi(logTag, StringDecoder.decode("") + name);
            ThreadUtils.runInUIThread(this::notifyFailed);
        }
    }

    /**
     * Add order decides both which success is reported first and which loader's listener receives
     * the failure.
     */
    public void addLoader(AdLoader loader) {
        if (loaders == null) {
            loaders = new ArrayList<>();
        }
        loaders.add(loader);
    }

    /**
     * Also clears every ancestor chain by walking parent links upward.
     */
    public void clearLoaders() {
        if (parent != null) {
            parent.clearLoaders();
        }
        loaders = null;
    }

    public void loadAll() {
        if (loaders == null) {
            return;
        }
        for (AdLoader l : loaders) {
            l.load();
        }
    }

    public void onLoaderChanged(AdLoader loader) {
        notifyIfLoaded();
    }

    public void onLoaderResult(AdLoader loader) {
        notifyIfLoaded();
    }

    public void setParent(AdLoadChain parent) {
        this.parent = parent;
    }
}
