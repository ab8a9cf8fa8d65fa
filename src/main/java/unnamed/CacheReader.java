package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** Reads a position's pool of loaded loaders. */
public interface CacheReader {
    AdLoader getPrefixedCache(String adPositionId);

    AdLoader takeCache(String adPositionId);

    boolean hasCache(String adPositionId);

    AdLoader takePrefixedCache(String adPositionId);

    AdLoader getCache(String adPositionId);

    boolean hasPrefixedCache(String adPositionId);
}
