/*
 * Tracks an ecpm for each ad show and turns the day's running total into an ARPU figure, reporting
 * changes through the callback passed to onAdShow. A show's ecpm is the loader's own value when
 * nonzero; otherwise loadEcpm looks it up in two maps filled from a remote config fetch, by ad
 * source and position id first and then by ad type. A response from MMKV is used when the fetch
 * fails. accumulateEcpm then updates the counters under a write lock and saves them to MMKV as
 * JSON, zeroing them when the stored day is not today. One instance exists, created by a nested
 * holder class on first use.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @desc: 广告ecpm管理器
 */
public class EcpmManager implements AdRevenueListener {

    private static final String TAG = StringDecoder.decode("");
    private static final String ECPM_KEY = StringDecoder.decode("");

    private static final String DATE_KEY = StringDecoder.decode("");

    /**
     * Ad source to (position id to ecpm string). Written only in syncConfig's handleResponse,
     * which adds missing keys but keeps values already present, so a later sync cannot change a
     * stored entry.
     */
    private final Map<String, Map<String, String>> sourceEcpmMap = new HashMap<>();

    /**
     * Ad type to ecpm string, used when no source and position entry matches; like the source map,
     * the first value stored for a key is kept.
     */
    private final Map<Integer, String> typeEcpmMap = new HashMap<>();

    /**
     * Taken only by accumulateEcpm; the config maps and lastSyncTime are read and written outside
     * it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * -1 until a sync succeeds in this process, 0 after a sync that finished before the midday
     * test passed, otherwise the time of that sync in milliseconds; findCachedEcpm uses it to
     * decide on a daily refresh.
     */
    private long lastSyncTime = -1;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    private final MMKV mmkv;

    private int showCount = 0;
    /**
     * Sum of the ecpm values added since the counters were last zeroed; cacheDayEcpm holds the
     * last ARPU derived from it and cacheDay the date it was saved.
     */
    private BigDecimal accumulativeEcpm;
    private BigDecimal cacheDayEcpm;
    private String cacheDay;
    private static final String DATA_KEY = StringDecoder.decode("");
    private static final String SHOW_KEY = StringDecoder.decode("");



    /**
     * Restores the counters from a CacheData JSON string in MMKV; with nothing stored, cacheDay
     * stays null, so the first accumulateEcpm treats the day as new and zeroes everything.
     */
    private EcpmManager() {
        this.mmkv = MmkvHelper.getMmkv(StringDecoder.decode(""));

        String dataJson = mmkv.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(dataJson)) {
            CacheData cacheData = JSON.parseObject(dataJson, CacheData.class);
            if (cacheData != null) {
                showCount = cacheData.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(cacheData.accumulativeEcpm);
                cacheDayEcpm = new BigDecimal(cacheData.accumulativeARPU);
                cacheDay = cacheData.cacheDayARPU;
            }
        }

        // Zero defaults keep add() and compareTo() in accumulateEcpm from meeting null when
        // nothing was restored.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (cacheDayEcpm == null) {
            cacheDayEcpm = new BigDecimal(0);
        }
    }

    /**
     * The holder class is initialized, and the instance built, the first time this runs; the JVM
     * does this once, even across threads.
     */
    public static EcpmManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final EcpmManager INSTANCE = new EcpmManager();

        private InstanceHolder() {
        }

        public static EcpmManager getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public int getPriority() {
        return 10;
    }

    /**
     * 从缓存中获取ecpm
     * 可能返回null， 注意判断
     */
    private BigDecimal findCachedEcpm(int adType, String adSource, String positionId, boolean isAutoPass) {
        // On the getEcpm path, before any config has loaded, a fetch is started and null is
        // returned at once, so the caller gets no value this time.
        if (isAutoPass
                && sourceEcpmMap.isEmpty()
                && typeEcpmMap.isEmpty()) {
            refreshConfig();
            return null;
        }
        // Once a sync has run and the day has changed, each lookup that passes the hour and minute
        // test starts a new fetch until a sync records today's time; e.g. 12:30 passes, but 13:05
        // does not, because the minute alone is compared with 12.
        if (lastSyncTime != -1) {
            if (!DateUtils.isSameDay(lastSyncTime, System.currentTimeMillis())) {
                Calendar instance = Calendar.getInstance();
                if (instance.get(Calendar.HOUR_OF_DAY) >= 12 && instance.get(Calendar.MINUTE) >= 12) {
                    refreshConfig();
                }
            }
        }
        // A position-level value wins over the type-level one: if source "A" maps position "p1" to
        // "1.5", 1.5 is returned even when the ad type also has an entry.
        if (!sourceEcpmMap.isEmpty() && sourceEcpmMap.containsKey(adSource)) {
            Map<String, String> positionEcpmMap = sourceEcpmMap.get(adSource);
            if (positionEcpmMap != null) {
                String ecpm = positionEcpmMap.get(positionId);
                if (ecpm != null) {
                    return new BigDecimal(ecpm);
                }
            }
        }

        if (!typeEcpmMap.isEmpty() && typeEcpmMap.containsKey(adType)) {
            String ecpm = typeEcpmMap.get(adType);
            if (ecpm != null) {
                return new BigDecimal(ecpm);
            }
        }
        return null;
    }

    /**
     * 刷新配置
     */
    public void refreshConfig() {
        // Starts a fetch with no callback, so the maps update in the background and nobody is told
        // the result.
        syncConfig(null);
    }

    /**
     * 刷新配置
     */
    private void syncConfig(RequestResultCallback<Integer> callback) {
        PositionConfigManager.getInstance(SceneAdSdk.getApplication()).fetchSwitchConfig(new RequestResultCallback<AdEcpmResponse>() {
            @Override
            public void onSuccess(AdEcpmResponse response) {
                // The maps are merged first, then the raw response is saved to MMKV for the
                // failure path below.
                handleResponse(response);
                mmkv.putString(StringDecoder.decode(""), JSON.toJSONString(response));
                // 0 falls on a different day from any current time, so findCachedEcpm's daily
                // refresh check stays active until a sync is saved with a real time.
                lastSyncTime = 0;
                Calendar instance = Calendar.getInstance();
                if (instance.get(Calendar.HOUR_OF_DAY) >= 12 && instance.get(Calendar.MINUTE) >= 12) {
                    // 保存同步时间
                    lastSyncTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String message) {
                // On failure a response saved in MMKV is merged instead; only when there is none,
                // or it parses to null, does the callback get onFail.
                String json = mmkv.getString(StringDecoder.decode(""), null);
                if (!TextUtils.isEmpty(json)) {
                    AdEcpmResponse response = JSON.parseObject(json, AdEcpmResponse.class);
                    if (response != null) {
                        handleResponse(response);
                        return;
                    }
                }
                handleResponse(null);
            }

            private void handleResponse(AdEcpmResponse response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFail(StringDecoder.decode(""));
                    }
                    return;
                }

                if (response.adIdEcpmList != null) {
                    // ConcurrentSkipListSet sorts the entries by their natural ordering and drops
                    // those that compare equal, so for a repeated platform and code id the entry
                    // that sorts first is the one kept.
                    ConcurrentSkipListSet<AdEcpmResponse.AdEcpm> adIdEcpmLinkedHashSet = new ConcurrentSkipListSet<>(response.adIdEcpmList);
                    for (AdEcpmResponse.AdEcpm adEcpm : adIdEcpmLinkedHashSet) {
                        if (adEcpm != null && adEcpm.adPlatform != null) {
                            Map<String, String> adIdEcpmMap;
                            // An existing inner map is reused and a null one is replaced; a code
                            // id that is already present keeps its old ecpm.
                            if (sourceEcpmMap.containsKey(adEcpm.adPlatform)) {
                                adIdEcpmMap = sourceEcpmMap.get(adEcpm.adPlatform);
                                if (adIdEcpmMap == null) {
                                    adIdEcpmMap = new HashMap<>();
                                    sourceEcpmMap.put(adEcpm.adPlatform, adIdEcpmMap);
                                }
                                if (!adIdEcpmMap.containsKey(adEcpm.codeId)) {
                                    adIdEcpmMap.put(adEcpm.codeId, adEcpm.ecpm);
                                }
                            } else {
                                adIdEcpmMap = new HashMap<>();
                                sourceEcpmMap.put(adEcpm.adPlatform, adIdEcpmMap);
                                adIdEcpmMap.put(adEcpm.codeId, adEcpm.ecpm);
                            }
                        }
                    }
                }

                if (response.seriesEcpmList != null) {
                    ConcurrentSkipListSet<AdEcpmResponse.SeriesEcpm> seriesEcpmLinkedHashSet = new ConcurrentSkipListSet<>(response.seriesEcpmList);
                    for (AdEcpmResponse.SeriesEcpm seriesEcpm : seriesEcpmLinkedHashSet) {
                        // As with positions, the first ecpm stored for an ad type is not replaced
                        // by a later entry or a later sync.
                        if (!typeEcpmMap.containsKey(seriesEcpm.adType)) {
                            typeEcpmMap.put(seriesEcpm.adType, seriesEcpm.ecpm);
                        }
                    }
                }
                if (callback != null) {
                    // loadEcpm ignores the value and checks the maps again.
                    callback.onSuccess(200);
                }
            }
        });
    }

    @Override
    public void onAdShow(AdLoader loader, AdCallback callback) {
        // A null loader is ignored; otherwise the loader's type, source, position and reported
        // ecpm go through loadEcpm, and the result is added to the day's totals.
        if (loader == null) return;
        fetchEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), callback);
    }

    @Override
    public void onStart(AdCallback callback) {

    }

    /**
     * 加载ecpm，外部不用管理返回的ecpm是接口上报的还是配置中的，本方法可以做到有ecpm用接口上的，没有就用配置的
     *
     * @param callback 回调
     */
    private void fetchEcpm(int adType, String adSource, String codeId, double ecpm, AdCallback callback) {
        // The EcpmCallback lambda adds the resolved ecpm once loadEcpm delivers it, which may be
        // later, after a config fetch.
        loadEcpm(adType, adSource, codeId, ecpm, decimal -> accumulateEcpm(codeId, callback, decimal));
    }

    private void accumulateEcpm(String codeId, AdCallback callback, BigDecimal decimal) {
        // The write lock makes each show's reset check, increments and save a single step, so
        // concurrent shows cannot interleave them.
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecoder.decode("") + codeId);
            LogUtils.logd(TAG, StringDecoder.decode("") + decimal);
            // 累加ecpm值
            // 如果存储的日期不是本日，则将当日的缓存置零
            if (!isToday(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                cacheDayEcpm = new BigDecimal(0);
            }
            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decode("") + cacheDayEcpm.toString());

            // 记录当前显示次数及总的ecpm收益
            showCount = showCount + 1;
            accumulativeEcpm = accumulativeEcpm.add(decimal);
            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
            // 计算ARPU：累计ecpm * 100 / 1000，保留3位小数
            BigDecimal currentARPU = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecoder.decode("") + currentARPU.toString());

            //判断当前时间是否是同一天
            if (checkToday()) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                // Only a change is reported: if this show adds 0, the ARPU equals the stored value
                // and onRevenueChanged is not called.
                if (currentARPU.compareTo(cacheDayEcpm) != 0) {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onRevenueChanged(currentARPU.toString());
                    }
                }
            } else {
                LogUtils.logd(TAG, StringDecoder.decode(""));
            }
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // Saved in both branches, so the next show is compared with this ARPU.
            cacheDayEcpm = currentARPU;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            // 存储
            String json = CacheData.toJson(showCount, accumulativeEcpm.toString(), cacheDayEcpm.toString(), cacheDay);
            mmkv.putString(DATA_KEY, json);
        } finally {
            lock.writeLock().unlock();
        }
    }


    /**
     * 校验是否是今天
     *
     * @param dateStr 日期
     */
    private boolean isToday(String dateStr) {
        // A null or empty date is never today, which makes accumulateEcpm start a new day.
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        return dateStr.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * 检查当前日期与缓存的日期是否是一天
     */
    private boolean checkToday() {
        // Saves today's date when none is stored, so the first check ever returns true.
        String cacheDate = mmkv.getString(DATE_KEY, null);
        if (TextUtils.isEmpty(cacheDate)) {
            mmkv.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * 获取当日的Ecpm
     */
    public BigDecimal getCacheDayEcpm() {
        // Returns the last computed ARPU, not a raw ecpm; it is zero until a show is recorded or a
        // value is restored.
        return cacheDayEcpm;
    }

    /**
     * 获取ecpm，这个方法是为了获取配置中的值
     * 可能返回null
     */
    public BigDecimal getEcpm(int adType, String adSource, String positionId) {
        // Can return null on the first call, when no config has loaded yet, because that path
        // starts a fetch instead of waiting.
        return findCachedEcpm(adType, adSource, positionId, true);
    }

    /**
     * ecpm结果回调
     */
    public interface EcpmCallback {
        void onResult(BigDecimal ecpm);
    }

    /**
     * A nonzero ecpm is passed on as it is; 0 means none was reported, so the config maps are
     * tried, then a sync followed by a second lookup, and 0 is delivered if no value turns up.
     */
    public void loadEcpm(int adType, String adSource, String positionId, double ecpm, EcpmCallback callback) {
        if (ecpm == 0) {
            BigDecimal cachedEcpm = findCachedEcpm(adType, adSource, positionId, false);
            if (cachedEcpm != null) {
                callback.onResult(cachedEcpm);
            } else {
                syncConfig(new RequestResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        BigDecimal cachedEcpm = findCachedEcpm(adType, adSource, positionId, false);
                        if (cachedEcpm != null) {
                            callback.onResult(cachedEcpm);
                        } else {
                            callback.onResult(BigDecimal.valueOf(0));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        callback.onResult(BigDecimal.valueOf(0));
                    }
                });
            }
        } else {
            // Any nonzero value is used unchanged, negative ones included.
            callback.onResult(BigDecimal.valueOf(ecpm));
        }


    }

    /**
     * 缓存数据
     */
    public static class CacheData {
        /**
         * 当前广告展示的次数
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        /**
         * 累计ecpm
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        /**
         * 累计ARPU
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;
        /**
         * 缓存天ARPU
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayARPU;

        /**
         * Private, so this class creates instances only through toJson.
         */
        private CacheData() {
        }

        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU, String cacheDayARPU) {
            CacheData cacheData = new CacheData();
            cacheData.currentAdShowCount = currentAdShowCount;
            cacheData.accumulativeEcpm = accumulativeEcpm;
            cacheData.accumulativeARPU = accumulativeARPU;
            cacheData.cacheDayARPU = cacheDayARPU;
            return JSON.toJSONString(cacheData);
        }

    }
}
