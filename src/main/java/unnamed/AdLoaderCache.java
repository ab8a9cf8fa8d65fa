/*
 * Keeps loaded ad loaders in pools so that a later request for an ad position can reuse one
 * instead of loading again. Each pool is a ConcurrentSkipListSet of CacheEntry wrappers. It is
 * stored under the position id, or under that id with a decoded prefix for the prefixed variant.
 * The public interface methods only choose the key and delegate to private helpers. Adding
 * converts the loader with toCache, tags it by its target worker's mode and renumbers impression
 * order across the pool. Reading prunes expired or already shown entries, then hands back the
 * first one left, and all callers share one instance from getInstance.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdLoaderCache implements CacheWriter, CacheReader {

    /**
     * Shared log tag for every LogUtils call in this class.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Mode flags read by findLoaderBySession and addCacheByMode; any value other than
     * TYPE_PREFIXED is handled as the normal key space.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PREFIXED = 1;
    /**
     * Maps a position id, or the decoded prefix plus the id, to its pool. A key stays mapped after
     * clearCachedPool and only its pool is emptied.
     */
    private final Map<String, ConcurrentSkipListSet<CacheEntry>> loaderPools = new ConcurrentHashMap<>();

    /**
     * The holder's static field is created when the holder class is first initialized, which JVM
     * class initialization does once, so every getInstance call returns the same object.
     */
    public static class SingletonHolder {
        private static final AdLoaderCache INSTANCE = new AdLoaderCache();

        private SingletonHolder() {
        }

        public static AdLoaderCache getInstance() {
            return INSTANCE;
        }
    }
    /**
     * Renumbers every loader in the set's iteration order, which is CacheEntry's sort order. For
     * example, three entries with a start of 1 get 1, 2 and 3, and with a start of 0 they get 0, 1
     * and 2. The whole pool is renumbered on each add, so a new entry shifts the numbers of those
     * sorted after it.
     */
    private void assignImpressionOrder(ConcurrentSkipListSet<CacheEntry> pool, int startImpressionOrder) {
        if (pool == null) return;

        int order = startImpressionOrder;
        for (CacheEntry entry : pool) {
            entry.loader.setImpressionOrder(order++);
        }
    }
    private AdLoaderCache() {
    }

    /**
     * Drops entries that report expiry or whose loader reports a transferred show. The skip-list
     * iterator supports remove while other threads use the set. A null pool is ignored.
     */
    private void removeInvalid(ConcurrentSkipListSet<CacheEntry> pool) {
        if (pool == null) {
            return;
        }
        Iterator<CacheEntry> iterator = pool.iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            if (entry.isExpired()) {
                iterator.remove();
            } else if (entry.loader.isHasTransferShow()) {
                iterator.remove();
            }
        }
    }

    public static AdLoaderCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Loaders that do not support caching are only logged in debug builds and are never stored; a
     * null loader is ignored silently.
     */
    private void addToCache(String poolKey, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (poolKey.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                            + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                            + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            return;
        }
        // The VAd position-id modes are checked first, so a worker in both a VAd mode and
        // high-eCPM pool mode is tagged only for the VAd request. A loader with no target worker
        // gets neither tag.
        AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            if (targetWorker.isFillVAdPosIdCacheMode() || targetWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (targetWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }
        // The pool holds the result of toCache rather than the loader passed in, and later logs
        // read the position id from that copy.
        AdLoader loaderToCache = loader.toCache();
        ConcurrentSkipListSet<CacheEntry> pool;
        if (loaderPools.containsKey(poolKey)) {
            pool = loaderPools.get(poolKey);
            if (pool == null) {
                pool = new ConcurrentSkipListSet<>();
            }
        } else {
            // A new pool is registered at once, so other threads can see the key before the entry
            // is added.
            pool = new ConcurrentSkipListSet<>();
            loaderPools.put(poolKey, pool);
        }
        // The entry's place follows CacheEntry's ordering, and the set does not add an entry that
        // compares equal to one already present.
        pool.add(CacheEntry.of(loaderToCache));
        // Numbering starts at 1 only when the worker is in normal mode and the loader has a
        // succeed loader; otherwise it starts at 0.
        int startImpressionOrder = (targetWorker != null
                && targetWorker.isNormalMode() && loader.getSucceedLoader() != null) ? 1 : 0;
        assignImpressionOrder(pool, startImpressionOrder);
        if (SceneAdSdk.isDebug()) {
            if (poolKey.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                        + StringDecoder.decode("") + loaderToCache.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                        + StringDecoder.decode("") + loaderToCache.getPositionId());
            }
        }

        // Puts the pool again under the same key, which also stores a pool created by the null
        // branch above.
        loaderPools.put(poolKey, pool);
        if (SceneAdSdk.isDebug()) {
            if (poolKey.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("")
                        + poolKey + StringDecoder.decode("") + pool.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("")
                        + poolKey + StringDecoder.decode("") + pool.toString());
            }
        }
    }

    /**
     * Peek path: passes take as false, so the returned loader's cache quote count is increased.
     */
    private AdLoader getCachedLoader(String poolKey) {
        return takeCachedLoader(poolKey, false);
    }

    /**
     * Empties the pool but keeps its key; later lookups see an empty pool and return null or
     * false. A null key is ignored, and the first log here runs even outside debug builds.
     */
    private void clearCachedPool(String poolKey) {
        if (poolKey == null) {
            return;
        }
        if (poolKey.startsWith(StringDecoder.decode(""))) {
            LogUtils.logi(TAG, StringDecoder.decode("") + poolKey + StringDecoder.decode(""));
        } else {
            LogUtils.logi(TAG, StringDecoder.decode("") + poolKey + StringDecoder.decode(""));
        }
        if (loaderPools.containsKey(poolKey)) {
            ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(poolKey);
            if (pool != null) {
                pool.clear();
                if (SceneAdSdk.isDebug()) {
                    if (poolKey.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                + StringDecoder.decode("") + pool.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                + StringDecoder.decode("") + pool.toString());
                    }
                }
            }
        }
    }

    /**
     * Returns null when the key is absent, the pool is empty, or pruning leaves nothing. Otherwise
     * it returns the loader of the first entry in sort order. Neither path removes the returned
     * entry, which stays until it expires, its loader reports a transferred show, or it is removed
     * or cleared.
     */
    private AdLoader takeCachedLoader(String poolKey, boolean take) {
        if (!loaderPools.containsKey(poolKey)) {
            return null;
        } else {
            ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(poolKey);
            if (pool == null || pool.isEmpty()) {
                return null;
            } else {
                removeInvalid(pool);
                if (pool.isEmpty()) {
                    return null;
                } else {
                    // The head is checked again because pruning and reading are separate steps on
                    // a set that other threads can change between them.
                    CacheEntry cacheEntry = pool.first();
                    AdLoader loader = cacheEntry.loader;
                    if (cacheEntry.isExpired()) {
                        if (SceneAdSdk.isDebug()) {
                            if (poolKey.startsWith(StringDecoder.decode(""))) {
                                LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                        + StringDecoder.decode("") + loader.getPositionId());
                            } else {
                                LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                        + StringDecoder.decode("") + loader.getPositionId());
                            }
                        }
                        // Drops the stale head and looks up again through getCachedLoader, so the
                        // retried lookup always runs with take set to false.
                        pool.remove(cacheEntry);
                        return getCachedLoader(poolKey);
                    } else if (loader.isHasTransferShow()) {
                        if (SceneAdSdk.isDebug()) {
                            if (poolKey.startsWith(StringDecoder.decode(""))) {
                                LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                        + StringDecoder.decode("") + loader.getPositionId());
                            } else {
                                LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                        + StringDecoder.decode("") + loader.getPositionId());
                            }
                        }
                        pool.remove(cacheEntry);
                        return getCachedLoader(poolKey);
                    }
                    if (SceneAdSdk.isDebug()) {
                        if (poolKey.startsWith(StringDecoder.decode(""))) {
                            LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                    + StringDecoder.decode("") + loader.getPositionId());
                        } else {
                            LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                    + StringDecoder.decode("") + loader.getPositionId());
                        }
                    }
                    if (SceneAdSdk.isDebug()) {
                        if (poolKey.startsWith(StringDecoder.decode(""))) {
                            LogUtils.logi(TAG, StringDecoder.decode("")
                                    + poolKey + StringDecoder.decode("") + pool.toString());
                        } else {
                            LogUtils.logi(TAG, StringDecoder.decode("")
                                    + poolKey + StringDecoder.decode("") + pool.toString());
                        }
                    }
                    // Only the peek path counts a quote; taking leaves the count unchanged.
                    if (!take) {
                        loader.addCacheQuoteCount();
                    }
                    // Every handed-out loader has its pool placement eCPM reset to -1 in its
                    // statistics bean.
                    loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1d);
                    return loader;
                }
            }
        }
    }

    /**
     * Prunes the pool as a side effect and reports true only if a valid entry remains; a null or
     * unknown key gives false.
     */
    private boolean hasCachedLoader(String poolKey) {
        if (poolKey == null) {
            return false;
        }
        if (loaderPools.containsKey(poolKey)) {
            ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(poolKey);
            removeInvalid(pool);
            return pool != null && !pool.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Removes the entry equal to CacheEntry.of(loader) under CacheEntry's comparison, so the match
     * depends on how CacheEntry compares wrappers. The removal log is not limited to debug builds.
     */
    private void removeFromCache(String poolKey, AdLoader loader) {
        if (poolKey == null) {
            return;
        }
        if (loaderPools.containsKey(poolKey)) {
            ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(poolKey);
            if (pool.isEmpty()) {
                return;
            } else {
                boolean remove = pool.remove(CacheEntry.of(loader));
                if (remove) {
                    if (poolKey.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                + StringDecoder.decode("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                + StringDecoder.decode("") + loader.getPositionId());
                    }
                }
                if (SceneAdSdk.isDebug()) {
                    if (poolKey.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                + StringDecoder.decode("") + pool.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + poolKey
                                + StringDecoder.decode("") + pool.toString());
                    }
                }
            }

        }
    }


    @Override
    public void addCache(String adPositionId, AdLoader loader) {
        addToCache(adPositionId, loader);
    }

    /**
     * Prefixed variants build the key as the decoded prefix plus the id, so their pools stay apart
     * from the normal ones with the same id.
     */
    @Override
    public void addPrefixedCache(String adPositionId, AdLoader loader) {
        addToCache(StringDecoder.decode("") + adPositionId, loader);
    }

    @Override
    public void removePrefixedCache(String adPositionId, AdLoader loader) {
        removeFromCache(StringDecoder.decode("") + adPositionId, loader);
    }

    @Override
    public AdLoader getPrefixedCache(String adPositionId) {
        return getCachedLoader(StringDecoder.decode("") + adPositionId);
    }

    /**
     * Take variant, which returns the head loader without counting a quote.
     */
    @Override
    public AdLoader takeCache(String adPositionId) {
        return takeCachedLoader(adPositionId, true);
    }

    @Override
    public boolean hasCache(String adPositionId) {
        return hasCachedLoader(adPositionId);
    }

    @Override
    public AdLoader takePrefixedCache(String adPositionId) {
        return takeCachedLoader(StringDecoder.decode("") + adPositionId, true);
    }

    @Override
    public void clearPrefixedCache(String adPositionId) {
        clearCachedPool(StringDecoder.decode("") + adPositionId);
    }

    @Override
    public void clearCache(String adPositionId) {
        clearCachedPool(adPositionId);
    }

    @Override
    public AdLoader getCache(String adPositionId) {
        return getCachedLoader(adPositionId);
    }

    @Override
    public void removeCache(String adPositionId, AdLoader loader) {
        removeFromCache(adPositionId, loader);
    }

    @Override
    public boolean hasPrefixedCache(String adPositionId) {
        return hasCachedLoader(StringDecoder.decode("") + adPositionId);
    }

    /**
     * 根据sessionId查找Loader
     */
    public AdLoader findLoaderBySession(String adPositionId, String sessionId, int key) {
        if (sessionId == null) {
            return null;
        }
        if (key == TYPE_PREFIXED) {
            adPositionId = StringDecoder.decode("") + adPositionId;
        }
        if (!loaderPools.containsKey(adPositionId)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(adPositionId);
        if (null == pool) {
            return null;
        }
        for (CacheEntry cacheEntry : pool) {
            if (cacheEntry.isExpired()) {
                continue;
            }
            AdLoader loader = cacheEntry.loader;
            if (null == loader) {
                continue;
            }
            if (loader.isHasTransferShow()) {
                continue;
            }
            String mSessionId = loader.getSessionId();
            boolean equals = sessionId.equals(mSessionId);
            if (equals) {
                return loader;
            }
        }
        return null;
    }

    /**
     * Lists each non-prefixed pool as its key, a separator and the pool's toString, followed by a
     * blank line; StringBuffer keeps the appends synchronized.
     */
    public String dumpCache() {
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        Set<String> keySet = loaderPools.keySet();
        for (String key : keySet) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(key);
            if (pool != null) {
                stringBuffer.append(key);
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(pool.toString());
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Same layout as dumpCache, but covers only the keys that start with the prefix.
     */
    public String dumpPrefixedCache() {
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        Set<String> keySet = loaderPools.keySet();
        for (String key : keySet) {
            if (key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<CacheEntry> pool = loaderPools.get(key);
                if (pool != null) {
                    stringBuffer.append(key);
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(pool.toString());
                    stringBuffer.append("\n");
                    stringBuffer.append("\n");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * TYPE_PREFIXED routes to the prefixed pool, and every other key value routes to the normal
     * pool.
     */
    public void addCacheByMode(String adPositionId, int key, AdLoader loader) {
        if (key == TYPE_PREFIXED) {
            addPrefixedCache(adPositionId, loader);
        } else {
            addCache(adPositionId, loader);
        }
    }
}
