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
}
