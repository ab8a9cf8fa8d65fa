/*
 * Keeps one process-wide map from ad id to its StatisticsAdBean so later statistics calls can
 * reuse the stored bean.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告统计信息缓存
 */
public class StatisticsAdCache {

    private volatile static StatisticsAdCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> adBeanMap = new LinkedTreeMap<>();

    public static StatisticsAdCache getInstance() {
        // Double-checked locking: the volatile field is read into tmp so the common path reads it
        // once without locking.
        StatisticsAdCache tmp = instance;
        if (tmp == null) {
            synchronized (StatisticsAdCache.class) {
                tmp = instance;
                if (tmp == null) {
                    tmp = new StatisticsAdCache();
                    instance = tmp;
                }
            }
        }
        return tmp;
    }

    public StatisticsAdBean getAdBean(String adId) {
        // A null or empty id returns null without touching the map.
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        return adBeanMap.get(adId);
    }

    public void putAdBean(String adId, StatisticsAdBean statisticsAdBean) {
        adBeanMap.put(adId, statisticsAdBean);
    }
}
