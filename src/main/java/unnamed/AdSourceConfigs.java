package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/**
 * The ad networks' app ids/keys from the server config (as cached by {@link ConfigCache}), by upper-case platform name.
 */
public final class AdSourceConfigs {

    private static final AdSourceConfigs INSTANCE = new AdSourceConfigs();

    private volatile Map<String, AdSourceIDConfig> configs;

    private AdSourceConfigs() {
    }

    public static AdSourceConfigs getInstance() {
        return INSTANCE;
    }

    /** (Re)reads the cached configs. */
    public static void loadConfigs() {
        INSTANCE.configs = ConfigCache.getAdSourceIdConfigs();
    }

    /** Drops the configs read so far; the next use reads the cache again. */
    public static void clearConfigs() {
        INSTANCE.configs = null;
    }

    public Map<String, AdSourceIDConfig> getConfigMap() {
        Map<String, AdSourceIDConfig> map = configs;
        if (map == null) {
            loadConfigs();
            map = configs;
        }
        return map != null ? map : Collections.<String, AdSourceIDConfig>emptyMap();
    }

    public AdSourceIDConfig getConfig(String platform) {
        return platform == null ? null : getConfigMap().get(platform.toUpperCase());
    }
}
