/*
 * Counts onStart events only while the user's attribution is under a day old, keeps the count in
 * MMKV, and reports each new total to the caller's callback. The count is loaded once in the
 * constructor. Every increment, report and save then happens under one write lock.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 在用户归因后一天内累加计数，并持久化到MMKV
 */
public class AttributionCounter implements AdRevenueListener {
    private static final String TAG = StringDecoder.decode("");

    private static final String ALT_KEY = StringDecoder.decode("");
    private static final String COUNT_KEY = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvHelper.getMmkv(StringDecoder.decode(""));

    private int count;

    public AttributionCounter() {
        count = storage.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void onStart(AdRevenueListener.AdCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long registerTime = userService.getUserAttributionTime();
            // The limit 24*60*60*1000 is 86,400,000 ms. An attribution 25 hours ago gives a
            // difference of 90,000,000, which is larger, so nothing is counted. When no user
            // service is found, this check is skipped and the event counts.
            if (System.currentTimeMillis() - registerTime > 24 * 60 * 60 * 1000) {
                // 没有归因或者归因已超过1天
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.logd(TAG, StringDecoder.decode("") + count);
            // The callback runs while the write lock is held, so slow work inside it delays other
            // threads that are counting.
            callback.onRevenueChanged(String.valueOf(count));
            storage.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getPriority() {
        return 10030;
    }

    @Override
    public void onAdShow(AdLoader adLoader, AdRevenueListener.AdCallback callback) {

    }
}
