package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** When each function (clean, boost, power save, ...) was last used; 0 when never. */
public final class CacheTimeStore {
    private static final String PREFS = "cache_time_store";
    private static volatile CacheTimeStore instance;

    private CacheTimeStore() {
    }

    public static CacheTimeStore getInstance() {
        if (instance == null) {
            synchronized (CacheTimeStore.class) {
                if (instance == null) {
                    instance = new CacheTimeStore();
                }
            }
        }
        return instance;
    }

    public static CacheTimeStore get() {
        return getInstance();
    }

    private SharedPreferences prefs() {
        return AppHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private long time(String key) {
        return prefs().getLong(key, 0L);
    }

    private void save(String key, long time) {
        prefs().edit().putLong(key, time).apply();
    }

    public long getVirusTime() {
        return time("virus");
    }

    public long getPowerSaveTime() {
        return time("power_save");
    }

    public long getPowerTime() {
        return getPowerSaveTime();
    }

    public long getBatteryTime() {
        return time("battery");
    }

    public long getTemperatureTime() {
        return time("temperature");
    }

    public long getWeChatTime() {
        return time("wechat");
    }

    public long getJunkScanTime() {
        return time("junk_scan");
    }

    public long getAppManageTime() {
        return time("app_manage");
    }

    public long getCpuCoolTime() {
        return time("cpu_cool");
    }

    /** Time of the last finished clean. */
    public long getStoredTime() {
        return time("clean_finish");
    }

    public void saveCleanFinishTime(long time) {
        save("clean_finish", time);
    }

    public void saveDeepCleanTime(long time) {
        save("deep_clean", time);
    }

    public void setLastShowTime(long time) {
        save("result_last_show", time);
    }

    public void setLastFinishTime(long time) {
        save("result_last_finish", time);
    }
    /** When the modular card of function type 49 was last used. */
    public long getCacheTime49() {
        return time("function_49");
    }

    /** When the modular card of function type 50 was last used. */
    public long getCacheTime50() {
        return time("function_50");
    }

    /** When the modular card of function type 51 was last used. */
    public long getCacheTime51() {
        return time("function_51");
    }

    /** When the modular card of function type 52 was last used. */
    public long getCacheTime52() {
        return time("function_52");
    }

    /** When the modular card of function type 53 was last used. */
    public long getCacheTime53() {
        return time("function_53");
    }

    /** When the modular card of function type 54 was last used. */
    public long getCacheTime54() {
        return time("function_54");
    }

    /** When the modular card of function type 55 was last used. */
    public long getCacheTime55() {
        return time("function_55");
    }

    /** When the modular card of function type 56 was last used. */
    public long getCacheTime56() {
        return time("function_56");
    }

    /** When the modular card of function type 57 was last used. */
    public long getCacheTime57() {
        return time("function_57");
    }
}
