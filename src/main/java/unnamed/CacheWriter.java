package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** Puts loaded loaders into a position's pool and takes them out. */
public interface CacheWriter {
    void addCache(String adPositionId, AdLoader loader);

    void addPrefixedCache(String adPositionId, AdLoader loader);

    void removePrefixedCache(String adPositionId, AdLoader loader);

    void clearPrefixedCache(String adPositionId);

    void clearCache(String adPositionId);

    void removeCache(String adPositionId, AdLoader loader);
}
