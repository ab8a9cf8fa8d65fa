/*
 * Keeps daily counters of ad loads and named events in memory and saves them through ConfigCache
 * after each update. Three snapshots hold event counts, position-type counts and source counts.
 * Each one is loaded from ConfigCache on first use and reset when its creationTime is on a
 * different day from now, so every reader sees today's figures. recordLoad and recordEvent
 * increment and save, while the get methods only read and return 0 for a key not seen today. The
 * position total map is never cleared, so it adds up across days. All callers share one instance
 * from getInstance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

public class AdCounter {
    /**
     * Loaded from ConfigCache by getEventCounts; stays null until the first event call.
     */
    private ConfigCache.ShowCount eventStats = null;
    /**
     * Loaded by getPositionStats on first use and reused after that.
     */
    private ConfigCache.TypeShowCount positionStats;
    /**
     * Loaded by getSourceStats on first use and reused after that.
     */
    private ConfigCache.SourceShowCount sourceStats;

    /**
     * Returns today's event map, loading the snapshot on the first call. If creationTime is from
     * an earlier day, the timestamp moves to now and the map is replaced with an empty one, which
     * drops yesterday's counts. The reset is not saved here; it is written by the next
     * saveShowCount. A null map is also replaced, so callers can use the result without a null
     * check.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getEventCounts() {
        if (eventStats == null) {
            eventStats = ConfigCache.getShowCount();
        }

        long creationTime = eventStats.creationTime;
        long now = System.currentTimeMillis();
        if (!DateUtils.isSameDay(now, creationTime)) {
            eventStats.creationTime = System.currentTimeMillis();
            eventStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (eventStats.adPositionCurrentShowCountMap == null) {
            eventStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        return eventStats.adPositionCurrentShowCountMap;
    }

    /**
     * Uses the same daily reset as getEventCounts but returns the whole snapshot and clears only
     * todaySourcesShowCountMap. It has no null replacement for the map.
     */
    private ConfigCache.SourceShowCount getSourceStats() {
        if (sourceStats == null) {
            sourceStats = ConfigCache.getSourceShowCount();
        }

        long creationTime = sourceStats.creationTime;
        long now = System.currentTimeMillis();
        if (!DateUtils.isSameDay(now, creationTime)) {
            sourceStats.creationTime = System.currentTimeMillis();
            sourceStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        return sourceStats;
    }

    /**
     * The daily reset clears both today maps, the one for all loads and the filtered one. It
     * leaves totalTypeShowCountMap alone, which is why getPositionTotal can report counts from
     * before today.
     */
    private ConfigCache.TypeShowCount getPositionStats() {
        if (positionStats == null) {
            positionStats = ConfigCache.getTypeShowCount();
        }

        long creationTime = positionStats.creationTime;
        long now = System.currentTimeMillis();
        if (!DateUtils.isSameDay(now, creationTime)) {
            positionStats.creationTime = System.currentTimeMillis();
            positionStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            positionStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        return positionStats;
    }

    /**
     * Holder idiom: instance is created when SingletonHolder is first initialized. JVM class
     * initialization makes sure one instance exists across threads.
     */
    public static class SingletonHolder {
        private static final AdCounter instance = new AdCounter();

        private SingletonHolder() {
        }

        public static AdCounter getInstance() {
            return instance;
        }
    }

    public static AdCounter getInstance() {
        return SingletonHolder.getInstance();
    }

    private AdCounter() {
    }

    /**
     * recordLoad keeps a running total of loads from all sources under a fixed decoded key in the
     * same source map. This method reads that entry.
     */
    public int getTotalCount() {
        return getSourceCount(StringDecoder.decode(""));
    }

    /**
     * Counts one ad load for the loader's position type, and also for its source when it has one.
     * The position snapshot is updated and saved before the source snapshot is touched. Example:
     * if today's map holds {3: 4}, a load at position type 3 stores 5, and a first load at type 7
     * stores 1.
     */
    public void recordLoad(AdLoader loader) {
        int positionType = loader.getPositionType();
        ConfigCache.TypeShowCount positionStats = getPositionStats();

        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = positionStats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> todayFilteredTypeShowCountMap = positionStats.todayTypeShowCountMapExcludeBingomobi;

        // Starts at 1 so that a missing or null entry becomes the first count.
        int todaySpecificPositionShowCount = 1;
        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(positionType)) {
            Integer newCount = todayTypeShowCountMap.get(positionType);
            if (newCount != null) {
                todaySpecificPositionShowCount = newCount + 1;
            }
        }
        todayTypeShowCountMap.put(positionType, todaySpecificPositionShowCount);

        // the filtered map skips loads of one particular source type
        if (loader.getSource() == null || !StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            // A loader with no source still counts in the filtered map.
            int todayFilteredPositionShowCount = 1;
            if (!todayFilteredTypeShowCountMap.isEmpty() && todayFilteredTypeShowCountMap.containsKey(positionType)) {
                Integer newCount = todayFilteredTypeShowCountMap.get(positionType);
                if (newCount != null) {
                    todayFilteredPositionShowCount = newCount + 1;
                }
            }
            todayFilteredTypeShowCountMap.put(positionType, todayFilteredPositionShowCount);
        }

        // Running total: unlike the two today maps, getPositionStats never clears it.
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = positionStats.totalTypeShowCountMap;
        int totalSpecificPositionShowCount = 1;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(positionType)) {
            Integer newCount = totalTypeShowCountMap.get(positionType);
            if (newCount != null) {
                totalSpecificPositionShowCount = newCount + 1;
            }
        }
        totalTypeShowCountMap.put(positionType, totalSpecificPositionShowCount);

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType +
                StringDecoder.decode("") + todaySpecificPositionShowCount);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType +
                StringDecoder.decode("") + totalSpecificPositionShowCount);

        // One save covers all three position maps, since they live in the same snapshot.
        ConfigCache.saveTypeShowCount(positionStats);


        // When the loader has no source, the source counts are skipped. Such loads appear in the
        // position maps but not in getTotalCount.
        AdSource adSource = loader.getSource();
        if (adSource != null) {
            String sourceType = adSource.getSourceType();
            ConfigCache.SourceShowCount sourceShowCount = getSourceStats();
            ConcurrentHashMap<String, Integer> sourceCountMap = sourceShowCount.todaySourcesShowCountMap;
            // Both counters default to 1, and the empty check only skips lookups on a fresh day.
            // Example: if the total entry holds 9 and source S holds 2, a load from S stores 10
            // and 3.
            int todayTotalCount = 1;
            int currentSourceShowCount = 1;
            if (!sourceCountMap.isEmpty()) {
                if (sourceCountMap.containsKey(sourceType)) {
                    Integer newCount = sourceCountMap.get(sourceType);
                    if (newCount != null) {
                        currentSourceShowCount = newCount + 1;
                    }
                }

                if (sourceCountMap.containsKey(StringDecoder.decode(""))) {
                    Integer newSourceTotalCount = sourceCountMap.get(StringDecoder.decode(""));
                    if (newSourceTotalCount != null) {
                        todayTotalCount = newSourceTotalCount + 1;
                    }
                }

            }

            sourceCountMap.put(StringDecoder.decode(""), todayTotalCount);
            sourceCountMap.put(sourceType, currentSourceShowCount);

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + todayTotalCount);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sourceType +
                    StringDecoder.decode("") + currentSourceShowCount);
            // The source snapshot is saved only in this branch.
            ConfigCache.saveSourceShowCount(sourceShowCount);
        }
    }

    /**
     * Increments today's count for event and saves the whole event snapshot. A null event is
     * ignored and not counted. Example: an event seen twice today goes from 2 to 3.
     */
    public void recordEvent(final String event) {
        if (event == null) {
            return;
        }
        ConcurrentHashMap<String, Integer> eventCounts = getEventCounts();
        int counts = 1;
        if (!eventCounts.isEmpty() && eventCounts.containsKey(event)) {
            Integer count = eventCounts.get(event);
            if (count != null) {
                counts = count + 1;
            }
        }
        eventCounts.put(event, counts);
        LogUtils.logi(StringDecoder.decode(""), event + StringDecoder.decode("") + counts);
        // eventStats cannot be null here, because getEventCounts just loaded it.
        ConfigCache.saveShowCount(eventStats);
    }

    /**
     * Today's load count for a position type across all sources, or 0 if there were none today.
     */
    public int getPositionLoadCount(int positionType) {
        ConcurrentHashMap<Integer, Integer> positionCount = getPositionStats().todayTypeShowCountMap;
        int loadCount = 0;
        if (!positionCount.isEmpty() && positionCount.containsKey(positionType)) {
            Integer count = positionCount.get(positionType);
            if (count != null) {
                loadCount = count;
            }
        }
        return loadCount;
    }

    /**
     * Reads the filtered map, so it leaves out loads whose source type matches the excluded value.
     */
    public int getPositionSourceCount(int positionType) {
        ConcurrentHashMap<Integer, Integer> positionCount = getPositionStats().todayTypeShowCountMapExcludeBingomobi;
        int loadCount = 0;
        if (!positionCount.isEmpty() && positionCount.containsKey(positionType)) {
            Integer count = positionCount.get(positionType);
            if (count != null) {
                loadCount = count;
            }
        }
        return loadCount;
    }

    /**
     * Today's count for a source key. getTotalCount also calls it with the total key.
     */
    public int getSourceCount(String source) {
        ConcurrentHashMap<String, Integer> sourceCountMap = getSourceStats().todaySourcesShowCountMap;
        int loadCount = 0;
        if (!sourceCountMap.isEmpty() && sourceCountMap.containsKey(source)) {
            Integer count = sourceCountMap.get(source);
            if (count != null) {
                loadCount = count;
            }
        }
        return loadCount;
    }

    /**
     * Running count from totalTypeShowCountMap, which daily resets never clear.
     */
    public int getPositionTotal(int positionType) {
        ConcurrentHashMap<Integer, Integer> positionCountMap = getPositionStats().totalTypeShowCountMap;
        int loadCount = 0;
        if (!positionCountMap.isEmpty() && positionCountMap.containsKey(positionType)) {
            Integer count = positionCountMap.get(positionType);
            if (count != null) {
                loadCount = count;
            }
        }
        return loadCount;
    }

    /**
     * Builds a text listing of today's events. Each entry is the key, a decoded separator and the
     * count, followed by two newlines. The order follows ConcurrentHashMap iteration and is not
     * specified.
     */
    public String dumpEvents() {
        StringBuilder result = new StringBuilder();
        ConcurrentHashMap<String, Integer> eventCounts = getEventCounts();
        for (String key : eventCounts.keySet()) {
            // If a key is removed between keySet iteration and get, get returns null and the key
            // is skipped.
            Integer count = eventCounts.get(key);
            if (count != null) {
                result.append(key);
                result.append(StringDecoder.decode(""));
                result.append(count);
                result.append("\n");
                result.append("\n");
            }
        }
        return result.toString();
    }

    /**
     * Returns 0 for an event not seen today. The map is reset first if the day has changed.
     */
    public int getEventCount(final String event) {
        ConcurrentHashMap<String, Integer> eventCounts = getEventCounts();
        int loadCount = 0;
        if (!eventCounts.isEmpty() && eventCounts.containsKey(event)) {
            Integer count = eventCounts.get(event);
            if (count != null) {
                loadCount = count;
            }
        }
        return loadCount;
    }
}
