/*
 * Counts ad shows for position types 4 and 6 and keeps the running total in an MMKV store, so the
 * count survives restarts. The constructor loads the saved count. Each matching onAdShow call
 * increments the count under a write lock, passes it to the callback as a string and writes it
 * back to the store.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdRevenueListener {

    private static final String TAG = StringDecoder.decode("");

    private final static String spareKey = StringDecoder.decode("");

    private final static String counterKey = StringDecoder.decode("");

    /**
     * Only the write side of this lock is used, in onAdShow, so the increment, callback and store
     * write happen as one step per show even when several threads report shows at once.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;

    private int count;

    @Override
    public void onStart(AdRevenueListener.AdCallback callback) {
    }

    @Override
    public int getPriority() {
        // Fixed priority value of 5 that this listener reports through the AdRevenueListener
        // interface.
        return 5;
    }

    public AdShowCounter() {
        this.store = MmkvHelper.getMmkv(StringDecoder.decode(""));

        // Starts from the stored total, or from 0 when nothing has been saved yet.
        this.count = this.store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void onAdShow(AdLoader adLoader, AdRevenueListener.AdCallback callback) {
        if(adLoader == null)
            return;
        int adType = adLoader.getPositionType();
        // Other position types leave the counter unchanged; for example, a type 4 show with a
        // saved count of 2 reports "3" and stores 3.
        if(adType == 6 || adType == 4) {
            lock.writeLock().lock();
            try {
                this.count++;
                String adId = adLoader.getPositionId();
                LogUtils.logd(TAG, StringDecoder.decode("") + adId);
                LogUtils.logd(TAG, StringDecoder.decode("") + this.count);
                // 回调
                callback.onRevenueChanged(String.valueOf(this.count));
                // 记录到MMKV
                this.store.encode(counterKey, this.count);
            } finally {
                // Releasing the lock in finally keeps it from staying held if the callback or the
                // store write throws.
                lock.writeLock().unlock();
            }
        }
    }
}
