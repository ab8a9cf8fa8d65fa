package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * A loaded loader in a position's pool. Pools keep the highest eCPM first; an entry is equal only to the entry of
 * the same loader. It expires after the loader's cache time (minutes; 30 when none is set).
 */
public final class CacheEntry implements Comparable<CacheEntry> {

    private static final int DEFAULT_EXPIRE_MINUTES = 30;

    public final AdLoader loader;
    private final double ecpm;
    private final long cachedAt;

    private CacheEntry(AdLoader loader) {
        this.loader = loader;
        this.ecpm = loader.getEcpmByProperty();
        this.cachedAt = System.currentTimeMillis();
    }

    public static CacheEntry of(AdLoader loader) {
        return new CacheEntry(loader);
    }

    public boolean isExpired() {
        int minutes = loader.getCacheExpireTime() > 0 ? loader.getCacheExpireTime() : DEFAULT_EXPIRE_MINUTES;
        return System.currentTimeMillis() - cachedAt > minutes * 60_000L;
    }

    @Override
    public int compareTo(CacheEntry o) {
        if (loader == o.loader) {
            return 0;
        }
        int byEcpm = Double.compare(o.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(o.loader));
    }

    @Override
    public String toString() {
        return loader.getPositionId() + "@" + ecpm;
    }
}
