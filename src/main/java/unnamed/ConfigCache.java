/*
 * Caches ad configuration and show counters as JSON text in key-value stores obtained from
 * MmkvProvider.getMmkv, parsing it back with fastjson. Every getter except getAdSourceIdConfigs
 * reports a read or parse exception to StatisticsReporter, as an AdPosResult holding the raw text
 * and an error type, and then treats the value as absent. The three show-count getters then build
 * a fresh record stamped with the current time and empty maps, so they never return null. Position
 * configs live in their own store keyed by ad position id, the source map in a store named by its
 * own key, and the rest in the main store. Show-count and config-JSON saves are handed to
 * TaskExecutor.execute, the other saves write directly, and every save method catches and drops
 * exceptions.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigCache {
    /**
     * Store id for per-position configs; inside it the keys are the ad position ids passed by
     * callers, not constants from this class.
     */
    private static final String positionStoreId = StringDecoder.decode("");
    /**
     * Store id of the main store, and also the key of the global config inside that same store, as
     * getGlobalConfig and saveGlobalConfig both use it twice.
     */
    private static final String mainStoreId = StringDecoder.decode("");

    private static final String xqConfigKey = StringDecoder.decode("");

    /**
     * Serves as both the store id and the single key inside that store, for the string map read by
     * getSourceMap and written by saveSourceMap.
     */
    private static final String sourceMapKey = StringDecoder.decode("");

    /**
     * saveEncryptedValue writes decrypted text under this key, and getAdSourceIdConfigs parses the
     * same value as a JSON array.
     */
    private static final String sourceListKey = StringDecoder.decode("");

    private static final String highEcpmKey = StringDecoder.decode("");

    private static final String showCountKey = StringDecoder.decode("");

    private static final String typeShowCountKey = StringDecoder.decode("");

    /**
     * Unlike the other keys this is a plain literal, and saveConfigJson stores the caller's string
     * under it without JSON serialization.
     */
    private static final String configJsonKey = "app_config_json";

    private static final String sourceShowCountKey = StringDecoder.decode("");


    /**
     * Never returns null: an unparsable record, or a null parse result such as for null text,
     * becomes a new record stamped with the current time and an empty map, and only the exception
     * case is reported.
     */
    public static SourceShowCount getSourceShowCount() {
        String resultInfo = null;
        SourceShowCount sourceShowCount;
        try {
            resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(sourceShowCountKey);
            sourceShowCount = JSON.parseObject(resultInfo, SourceShowCount.class);
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            sourceShowCount = null;
        }
        if (sourceShowCount == null) {
            sourceShowCount = new SourceShowCount();
            sourceShowCount.creationTime = System.currentTimeMillis();
            sourceShowCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        // Repairs stored JSON that lacked the map field, so callers can update counts without a
        // null check.
        if (sourceShowCount.todaySourcesShowCountMap == null) {
            sourceShowCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return sourceShowCount;
    }

    /**
     * Never returns null, following the same fallback as getSourceShowCount but with three maps to
     * create.
     */
    public static TypeShowCount getTypeShowCount() {
        String resultInfo = null;
        TypeShowCount typeShowCount;
        try {
            resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(typeShowCountKey);
            typeShowCount = JSON.parseObject(resultInfo, TypeShowCount.class);
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            typeShowCount = null;
        }
        if (typeShowCount == null) {
            typeShowCount = new TypeShowCount();
            typeShowCount.creationTime = System.currentTimeMillis();
            typeShowCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCount.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowCount.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Each map is checked on its own, so a record missing only one map keeps the other two as
        // they were stored.
        if (typeShowCount.todayTypeShowCountMap == null) {
            typeShowCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCount.totalTypeShowCountMap == null) {
            typeShowCount.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCount.todayTypeShowCountMapExcludeBingomobi == null) {
            typeShowCount.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return typeShowCount;
    }

    /**
     * Returns null both when the store yields null for this id and when parsing fails, but only
     * the failure is reported.
     */
    public static PositionConfigBean getPositionConfig(String adPositionId) {
        String resultInfo = null;
        PositionConfigBean positionConfigBean;
        try {
            resultInfo = MmkvProvider.getMmkv(positionStoreId).decodeString(adPositionId, null);
            // Returning here skips the report, so a plain cache miss is not logged as an error.
            if (resultInfo == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(resultInfo, PositionConfigBean.class);
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.adPositionId = adPositionId;
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            positionConfigBean = null;
        }
        // Every bean returned from this method is flagged with setCache(true); a null result is
        // returned as is.
        if (positionConfigBean != null) {
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /**
     * Can return null, for a parse exception (which is reported) or for a null parse result (which
     * is not).
     */
    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        String resultInfo = null;
        HighEcpmPositionConfigBean highEcpmPositionConfigBean;
        try {
            resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(highEcpmKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(resultInfo, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            highEcpmPositionConfigBean = null;
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * Always returns a map, never null; exceptions are dropped without a report, and entries
     * already added before an exception stay in the result.
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            String resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(sourceListKey);
            List<AdSourceIDConfig> configs = JSON.parseArray(resultInfo, AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    // Entries with a null platform are skipped because they have no key to file
                    // under.
                    if (config.platform != null) {
                        // Keys are upper-cased, so entries with platform "abc" and "ABC" both land
                        // on "ABC" and the later one in the list replaces the earlier.
                        map.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return map;
    }

    /**
     * Reads the main store under a key equal to its own store id; can return null when nothing
     * parses.
     */
    public static GlobalConfigBean getGlobalConfig() {
        String resultInfo = null;
        GlobalConfigBean globalConfigBean;
        try {
            resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(mainStoreId, null);
            globalConfigBean = JSON.parseObject(resultInfo, GlobalConfigBean.class);
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            globalConfigBean = null;
        }
        return globalConfigBean;
    }

    /**
     * Reads the UserConfigBean written by saveCacheConfig; returns null when absent or unparsable.
     */
    public static UserConfigBean getCacheConfig() {
        String resultInfo = null;
        UserConfigBean userConfigBean;
        try {
            resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(xqConfigKey, null);
            userConfigBean = JSON.parseObject(resultInfo, UserConfigBean.class);
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            userConfigBean = null;
        }
        return userConfigBean;
    }

    @NonNull
    public static ShowCount getShowCount() {
        String resultInfo = null;
        ShowCount showCount;
        try {
            resultInfo = MmkvProvider.getMmkv(mainStoreId).decodeString(showCountKey);
            // Empty or null text is turned into null before parsing, so it takes the same fallback
            // path as a missing record.
            showCount = !TextUtils.isEmpty(resultInfo) ? JSON.parseObject(resultInfo, ShowCount.class) : null;
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            showCount = null;
        }
        if (showCount == null) {
            showCount = new ShowCount();
            showCount.creationTime = System.currentTimeMillis();
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.adPositionCurrentShowCountMap == null) {
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return showCount;
    }

    public static Map<String, String> getSourceMap() {
        String resultInfo = null;
        Map<String, String> map;
        try {
            // Store id and key are the same string, matching saveSourceMap.
            resultInfo = MmkvProvider.getMmkv(sourceMapKey).decodeString(sourceMapKey, null);
            // The anonymous TypeReference subclass carries the HashMap<String, String> type
            // arguments, so fastjson builds that map type; the result is null when nothing parses.
            map = JSON.parseObject(resultInfo, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdPosResult adPosResult = new AdPosResult();
            adPosResult.resultInfo = resultInfo;
            adPosResult.errorType = StringDecoder.decode("");
            StatisticsReporter.reportObject(adPosResult);
            map = null;
        }
        return map;
    }

    /**
     * Replaces the stored high-eCPM config with the serialized bean; exceptions are dropped and
     * the old value stays.
     */
    public static void saveHighEcpmPositionConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        try {
            MmkvProvider.getMmkv(mainStoreId).encode(highEcpmKey, JSON.toJSONString(highEcpmPositionConfigBean));
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites whatever was stored for this ad position id; getPositionConfig reads it back and
     * flags it as cached.
     */
    public static void savePositionConfig(String adPositionId, PositionConfigBean positionConfigBean) {
        try {
            MmkvProvider.getMmkv(positionStoreId).encode(adPositionId, JSON.toJSONString(positionConfigBean));
        } catch (Exception e) {
        }
    }

    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        // Only a bean with a non-empty configs list is written, so a null bean or an empty list
        // leaves the previously stored global config in place.
        if (globalConfigBean != null && globalConfigBean.configs != null && !globalConfigBean.configs.isEmpty()) {
            try {
                MmkvProvider.getMmkv(mainStoreId).encode(mainStoreId, JSON.toJSONString(globalConfigBean));
            } catch (Exception ignore) {
            }
        }
    }

    public static void saveCacheConfig(UserConfigBean xqConfigBean) {
        // A null bean is ignored rather than serialized, keeping the stored config.
        if (xqConfigBean == null) {
            return;
        }
        try {
            MmkvProvider.getMmkv(mainStoreId).encode(xqConfigKey, JSON.toJSONString(xqConfigBean));
        } catch (Exception e) {
        }
    }

    public static void saveShowCount(final ShowCount showCount) {
        // The lambda captures the object reference, so serialization happens when the task runs
        // and includes changes made to the record before then; the ConcurrentHashMap fields allow
        // other threads to keep updating counts while it is serialized.
        TaskExecutor.execute(() -> {
            try {
                MmkvProvider.getMmkv(mainStoreId).encode(showCountKey, JSON.toJSONString(showCount));
            } catch (Exception ignore) {
            }
        });
    }

    public static void saveSourceMap(Map<String, String> map) {
        try {
            // Uses the same store id and key as getSourceMap, so that getter returns this map
            // after a successful write.
            MmkvProvider.getMmkv(sourceMapKey).encode(sourceMapKey, JSON.toJSONString(map));
        } catch (Exception e) {
        }
    }

    public static void saveSourceShowCount(final SourceShowCount showCount) {
        TaskExecutor.execute(() -> {
            try {
                MmkvProvider.getMmkv(mainStoreId).encode(sourceShowCountKey, JSON.toJSONString(showCount));
            } catch (Exception ignore) {
            }
        });
    }

    public static void saveConfigJson(final String json) {
        TaskExecutor.execute(() -> {
            try {
                // The string is stored exactly as given, with no JSON encoding.
                MmkvProvider.getMmkv(mainStoreId).encode(configJsonKey, json);
            } catch (Exception ignore) {
            }
        });
    }

    public static void saveEncryptedValue(String encryptedValue) {
        // Null or empty input returns early, leaving the previous source list stored.
        if (TextUtils.isEmpty(encryptedValue)) {
            return;
        }
        try {
            // Stores the decrypted result, not the input; if Encryptor.decrypt throws, nothing is
            // written and the old value remains.
            MmkvProvider.getMmkv(mainStoreId).encode(sourceListKey, Encryptor.decrypt(encryptedValue));
        } catch (Exception e) {

        }
    }

    public static void saveTypeShowCount(final TypeShowCount showCount) {
        TaskExecutor.execute(() -> {
            try {
                MmkvProvider.getMmkv(mainStoreId).encode(typeShowCountKey, JSON.toJSONString(showCount));
            } catch (Exception ignore) {
            }
        });
    }

    /**
     * Show counts keyed by string plus the record's creation time; the JSONField names fix the
     * stored JSON keys to the field names shown.
     */
    public static class ShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * Per-key counters for today plus the creation time; getSourceShowCount guarantees the map is
     * non-null on read.
     */
    public static class SourceShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }

    /**
     * Three Integer-keyed counters plus the creation time; getTypeShowCount guarantees all three
     * maps are non-null on read.
     */
    public static class TypeShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
    }
}
