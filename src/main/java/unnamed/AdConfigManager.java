/*
 * Keeps an ad SDK's configuration in one lazily created instance: a product-ID-to-position-ID
 * mapping, numbered config items, a show-limit config, win and loss prices, a project ID, a bid
 * type, and a whitelist with a show rate. init() loads ad-source configs, starts the global and
 * user config fetches, and fills the local position map from the cache or from an asset file. It
 * also refreshes the eCPM config and, after 3 seconds on the UI thread, requests the remote
 * position mapping. Position lookups take the read lock and prefer the remote map whenever it has
 * entries. Failed config fetches fall back to cached copies, and a fetch is started again once 12
 * hours have passed since the last success.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告配置管理
 */
public class AdConfigManager {

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which happens on the
     * first getInstance call, and class initialisation runs once even under concurrent first
     * calls.
     */
    public static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {

        }

        public static AdConfigManager getINSTANCE() {
            return INSTANCE;
        }
    }

    public static AdConfigManager getInstance() {
        return InstanceHolder.getINSTANCE();
    }

    /**
     * 使用读写锁
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 从服务器获取的配置广告位信息
     */
    private final Map<String, String> remotePositionMap = new HashMap<>();

    /**
     * 本地配置的广告位
     */
    private final Map<String, String> localPositionMap = new HashMap<>();

    /**
     * 全局参数配置项
     */
    private final Map<Integer, GlobalConfigBean.ConfigItem> configMap = new HashMap<>();

    /**
     * Stays null until a fetched or cached global config is parsed.
     */
    private GlobalConfigBean.AdShowLimitConfig adShowLimitConfig;

    /**
     * Parsed from the global config's strings; a parse failure leaves whatever value was there
     * before, and the getters fall back to 1 while unset.
     */
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    /**
     * Boxed so that null means not loaded yet, which makes getBidType retry the lookup.
     */
    private Integer bidType;

    /**
     * elapsedRealtime of the last successful global or user fetch; it starts at 0, so until a
     * fetch succeeds the 12-hour check compares against device uptime.
     */
    private long lastRefreshTime;

    /**
     * Merges the server mapping into remotePositionMap and reports request timing; keys already in
     * the map are never removed, only overwritten.
     */
    private void requestRemotePositions() {
        StatisticsAdBean statisticsBean = new StatisticsAdBean();
        statisticsBean.setStartRequestTime(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(SceneAdSdk.getApplication()).fetchAdProdIdMapping(new RequestResultCallback<List<AdProdID2PosAdIDBean>>() {

            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> list) {
                // An empty list returns before any statistics are reported and leaves both maps as
                // they were.
                if (list.isEmpty()) {
                    return;
                }

                // 上传统计
                statisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                // Result code 0 marks success and -1 marks failure.
                statisticsBean.setConfigResultCode(0);
                StatisticsReporter.reportConfigResult(statisticsBean);

                try {
                    lock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = list.get(i);
                        // If productID repeats, the later entry wins.
                        remotePositionMap.put(bean.productID, bean.positionId);
                    }

                    if (!remotePositionMap.isEmpty()) {
                        // Once remote data exists the local map is no longer read, so it is
                        // cleared, and the remote map is cached so the next init can load it
                        // through loadCachedPositions.
                        localPositionMap.clear();
                        ConfigCache.saveSourceMap(remotePositionMap);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the maps are left alone, so lookups keep using the local positions.
                statisticsBean.setConfigResultCode(-1);
                statisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsReporter.reportConfigResult(statisticsBean);
            }
        });
    }

    /**
     * Parses an asset JSON array into localPositionMap under the write lock; a missing asset or a
     * parse error leaves the map unchanged.
     */
    private void loadLocalPositions() {
        String jsonContent = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (null != jsonContent) {
            List<AdProdID2PosAdIDBean> posAdIDBeans = null;
            try {
                posAdIDBeans = JSON.parseArray(jsonContent, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != posAdIDBeans) {
                try {
                    lock.writeLock().lock();

                    for (int i = 0; i < posAdIDBeans.size(); i++) {
                        AdProdID2PosAdIDBean bean = posAdIDBeans.get(i);
                        localPositionMap.put(bean.productID, bean.positionId);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * Starts two independent fetches; either success stamps lastRefreshTime, so one success is
     * enough to hold off the next 12-hour refresh.
     */
    private void requestRemoteConfigs() {
        PositionConfigManager.getInstance(SceneAdSdk.getApplication()).fetchGlobalConfig(new RequestResultCallback<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean globalConfig) {
                parseGlobalConfig(globalConfig);

                ConfigCache.saveGlobalConfig(globalConfig);

                lastRefreshTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onFail(String msg) {
                // The cache may hold nothing; parseGlobalConfig returns early on null, so the
                // current values stay.
                GlobalConfigBean globalConfig = ConfigCache.getGlobalConfig();
                parseGlobalConfig(globalConfig);
            }
        });

        PositionConfigManager.getInstance(SceneAdSdk.getApplication()).fetchUserConfig(new RequestResultCallback<UserConfigBean>() {
            @Override
            public void onSuccess(UserConfigBean globalConfig) {
                applyUserConfig(globalConfig);

                ConfigCache.saveCacheConfig(globalConfig);

                lastRefreshTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onFail(String msg) {
                // A null cache makes applyUserConfig reset to an empty whitelist and a show rate
                // of 100.
                UserConfigBean globalConfig = ConfigCache.getCacheConfig();
                applyUserConfig(globalConfig);
            }
        });
    }

    /**
     * A non-empty cached map is preferred; the asset is read only when the cache is null or empty.
     */
    private void loadCachedPositions() {
        Map<String, String> map = ConfigCache.getSourceMap();
        if (null != map && !map.isEmpty()) {
            // 直接覆盖，如果map不为空，那么替换每一项配置
            localPositionMap.putAll(map);
            return;
        }

        // The asset is read on the executor rather than on the calling thread.
        TaskExecutor.execute(this::loadLocalPositions);
    }

    /**
     * With no matching source config, bidType stays null and getBidType falls back to 1.
     */
    private void loadBidType() {
        AdSourceIDConfig config = AdSourceConfigs.getInstance().getConfig(StringDecoder.decode(""));
        if (null != config) {
            bidType = config.bidType;
        }
    }

    /**
     * 获取广告位ID
     *
     * @param probProdId 代码位ID
     * @return 广告位ID
     */
    public String getPositionId(String probProdId) {
        try {
            lock.readLock().lock();
            Map<String, String> map = localPositionMap;
            // The remote map takes over as soon as it holds any entry, so keys present only in the
            // local map are then ignored.
            if (null != remotePositionMap && !remotePositionMap.isEmpty()) {
                map = remotePositionMap;
            }

            if (map != null && map.containsKey(probProdId)) {
                String value = map.get(probProdId);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }

            // Unmapped IDs and empty values fall through to the input itself, e.g. an unmapped
            // "abc" returns "abc".
            return probProdId;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 获取广告展示限制配置
     */
    public GlobalConfigBean.AdShowLimitConfig getAdShowLimitConfig() {
        // 12 * 3600 * 1000 = 43,200,000 ms; the refresh is asynchronous, so this call still
        // returns the current value, which may be null.
        if (SystemClock.elapsedRealtime() - lastRefreshTime > 12 * 3600 * 1000L) {
            requestRemoteConfigs();
        }

        return adShowLimitConfig;
    }

    /**
     * 获取广告平台竞价类型
     *
     * @return 竞价类型
     */
    public int getBidType() {
        if (null == bidType) {
            loadBidType();
        }

        return null == bidType ? 1 : bidType;
    }

    /**
     * 根据配置项ID获取详细配置项参数
     *
     * @param configId 配置项ID
     * @return 配置项
     */
    public GlobalConfigBean.ConfigItem getConfigById(int configId) {
        // Entries come from parseGlobalConfig and are never removed; unknown IDs get the default
        // item.
        if (configMap.containsKey(configId)) {
            return configMap.get(configId);
        }

        return GlobalConfigBean.ConfigItem.defaultConfig();
    }

    public BigDecimal getLossPrice() {
        // The default is stored, so later calls return the same object until a global config
        // replaces it.
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }

        return lossPrice;
    }

    public String getProjectId() {
        return projectId;
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }

        return winPrice;
    }

    public void init() {
        // 广告源配置初始化
        AdSourceConfigs.loadConfigs();

        // 获取配置信息
        requestRemoteConfigs();
        // Loaded right away so lookups have local data before the delayed remote request runs.
        loadCachedPositions();

        // 获取EcpmConfig的配置
        EcpmManager.getInstance().refreshConfig();

        // 3秒后请求服务端的广告位映射
        ThreadUtils.runInUIThreadDelayed(this::requestRemotePositions, 3000);
    }

    /**
     * 判断该广告位是否已配置
     *
     * @param positionId 广告位ID
     * @return true表示已配置
     */
    public boolean containsPosition(String positionId) {
        try {
            lock.readLock().lock();

            // Chooses the map the same way as getPositionId, but a key with an empty value still
            // counts here.
            Map<String, String> map = localPositionMap;
            if (null != remotePositionMap && !remotePositionMap.isEmpty()) {
                map = remotePositionMap;
            }

            if (map != null) {
                return map.containsKey(positionId);
            }

            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Product IDs listed here always pass shouldShow; null until a user config is applied.
     */
    public List<String> whiteList;
    /**
     * Percentage threshold for shouldShow's random draw.
     */
    public int showRate = 100;

    /**
     * Private, so instances come only from the holder.
     */
    private AdConfigManager() {

    }

    private void parseGlobalConfig(GlobalConfigBean globalConfig) {
        if (globalConfig == null) {
            return;
        }

        adShowLimitConfig = globalConfig.adShowLimitConfig;

        try {
            // new BigDecimal throws on null or non-numeric text; if winPrice fails, lossPrice is
            // not reached.
            winPrice = new BigDecimal(globalConfig.winPrice);
            lossPrice = new BigDecimal(globalConfig.lossPrice);
        } catch (Exception e) {
        }

        String appSourceConfig = globalConfig.appSourceConfig;
        projectId = globalConfig.projectId;
        // A non-empty source config is stored, the ad-source configs are cleared and rebuilt from
        // it, and the bid type is reloaded from the rebuilt set.
        if (!TextUtils.isEmpty(appSourceConfig)) {
            ConfigCache.saveEncryptedValue(appSourceConfig);

            // 重新初始化广告源并刷新竞价类型
            AdSourceConfigs.clearConfigs();
            try {
                AdSourceManager.getInstance().loadSourcesFromConfig();
                loadBidType();
            } catch (Exception e) {
            }
        }

        List<GlobalConfigBean.ConfigItem> configItems = globalConfig.configs;
        if (configItems != null && !configItems.isEmpty()) {
            for (GlobalConfigBean.ConfigItem configItem : globalConfig.configs) {
                // A repeated configId keeps the last item, and IDs missing from the new list keep
                // their older entries.
                configMap.put(configItem.configId, configItem);
            }
        }
    }

    private void applyUserConfig(UserConfigBean globalConfig) {
        if (globalConfig != null) {
            whiteList = globalConfig.whiteList;
            // showRate is nullable, so 100 is used when the server sends none.
            showRate = globalConfig.showRate != null ? globalConfig.showRate : 100;
        } else {
            whiteList = new ArrayList<>();
            showRate = 100;
        }
    }

    /**
     * 判断该源是否可以显示
     */
    public boolean shouldShow(String probProdId) {
        if ((SystemClock.elapsedRealtime() - lastRefreshTime) > (12 * 3600 * 1000)) {//12小时
            requestRemoteConfigs();
        }
        // Whitelisted IDs skip the random gate entirely.
        if (whiteList != null && whiteList.contains(probProdId)) {
            LogUtils.logd(StatisticsReporter.logTag, probProdId + StringDecoder.decode(""));
            return true;
        }

        Random rand = new Random();
        // nextInt(99) yields 0 to 98, so with showRate 30 the values 0 to 29 pass, 30 of 99
        // outcomes; a rate of 99 or more always shows and 0 or less never does.
        int val = rand.nextInt(99);
        System.out.println(val);
        LogUtils.logd(StatisticsReporter.logTag, probProdId + StringDecoder.decode("") + showRate);
        if (val < showRate) {
            LogUtils.logd(StatisticsReporter.logTag, probProdId + StringDecoder.decode(""));
            return true;
        } else {
            LogUtils.logd(StatisticsReporter.logTag, probProdId + StringDecoder.decode(""));
            return false;
        }
    }
}
