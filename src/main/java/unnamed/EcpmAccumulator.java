/*
 * Each onAdShow sends the ad's position, source and price to EcpmManager. Under a write lock, the
 * reply value is added to a running sum and converted to a three-decimal figure. The callback
 * receives that figure only when it differs from the previous one and the user was attributed
 * within 24 hours. The count, sum and figure are then saved to MMKV as one JSON snapshot, and the
 * constructor reads that snapshot back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累加广告 eCPM 并持久化；在用户归因后 24 小时内，换算值发生变化时通过回调上报。
 */
public class EcpmAccumulator implements AdRevenueListener {

    private static final String TAG = StringDecoder.decode("");

    private static final String STORAGE_KEY = StringDecoder.decode("");

    /**
     * Guards the count, sum and last figure while a reply updates and persists them; only the
     * write lock is taken.
     */
    private final ReadWriteLock lock;

    private final MMKV store;

    private int shownCount;

    private BigDecimal accumulativeArpu;

    /**
     * Figure from the previous reply, used to detect a change before calling back.
     */
    private BigDecimal lastEcpm;

    public EcpmAccumulator() {
        this.shownCount = 0;
        this.lock = new ReentrantReadWriteLock();
        this.store = MmkvHelper.getMmkv(StringDecoder.decode(""));
        String persisted = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(persisted)) {
            Snapshot snapshot = JSON.parseObject(persisted, Snapshot.class);
            if (snapshot != null) {
                this.shownCount = snapshot.currentAdShowCount;
                // The snapshot's accumulativeEcpm field holds the running sum and its
                // accumulativeARPU field holds the last figure, the same order toJson is given
                // below.
                this.accumulativeArpu = new BigDecimal(snapshot.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
            }
        }
        if (accumulativeArpu == null) {
            this.accumulativeArpu = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    private void reportEcpm(int adPosType, String sourceType, String adPosId, double price,
                            AdRevenueListener.AdCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attribution = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            // Beyond 86,400,000 ms (24 hours) after attribution, nothing is requested or counted
            // at all. Without a user service, no window check is made.
            if (now - attribution > 24 * 60 * 60 * 1000) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }

        // Counting, the change check and persistence all happen inside this reply lambda, not in
        // this call.
        EcpmManager.getInstance().loadEcpm(adPosType, sourceType, adPosId, price, (BigDecimal arpu) -> {
            lock.writeLock().lock();
            try {
                String tag = TAG;
                LogUtils.logd(tag, StringDecoder.decode("") + adPosId);
                LogUtils.logd(tag, StringDecoder.decode("") + arpu);
                LogUtils.logd(tag, StringDecoder.decode("") + shownCount);
                LogUtils.logd(tag, StringDecoder.decode("") + accumulativeArpu.toString());
                LogUtils.logd(tag, StringDecoder.decode("") + lastEcpm.toString());
                ++shownCount;
                accumulativeArpu = accumulativeArpu.add(arpu);
                LogUtils.logd(tag, StringDecoder.decode("") + shownCount);
                LogUtils.logd(tag, StringDecoder.decode("") + accumulativeArpu.toString());

                // Divides the sum by 10 to three decimals, rounding away from zero: a sum of
                // 12.3456 gives 1234.56 / 1000 = 1.23456, kept as 1.235.
                BigDecimal curEcpm = accumulativeArpu.multiply(BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                LogUtils.logd(tag, StringDecoder.decode("") + curEcpm.toString());

                if (userService != null) {
                    long attribution = userService.getUserAttributionTime();
                    long now = System.currentTimeMillis();
                    if (now - attribution <= 24 * 60 * 60 * 1000) {
                        // Only a changed figure inside the window reaches the callback, for
                        // example 1.235 after a previous 1.230.
                        if (curEcpm.compareTo(lastEcpm) != 0) {
                            LogUtils.logd(tag, StringDecoder.decode(""));
                            if (callback != null) {
                                callback.onRevenueChanged(curEcpm.toString());
                            }
                        }
                    } else {
                        LogUtils.logd(tag, StringDecoder.decode(""));
                    }
                }


                LogUtils.logd(tag, StringDecoder.decode(""));
                // Updated on every reply, even when the callback was skipped, so the next
                // comparison uses the newest figure.
                lastEcpm = curEcpm;
                String json = Snapshot.toJson(shownCount, accumulativeArpu.toString(), lastEcpm.toString());
                store.encode(STORAGE_KEY, json);
            } finally {
                lock.writeLock().unlock();
            }
        });
    }

    @Override
    public void onAdShow(AdLoader adLoader, AdRevenueListener.AdCallback callback) {
        reportEcpm(adLoader.getPositionType(), adLoader.getSource().getSourceType(), adLoader.getPositionId(),
                adLoader.getEcpm(), callback);
    }

    @Override
    public int getPriority() {
        return 10029;
    }

    @Override
    public void onStart(AdRevenueListener.AdCallback callback) {

    }

    /**
     * The JSONField names pin the stored keys, so renaming these Java fields does not break data
     * already saved.
     */
    public static class Snapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private Snapshot() { }

        public static String toJson(int currentAdShowCount, String accumulativeEcpm,
                                    String accumulativeArpu) {
            Snapshot snapshot = new Snapshot();
            snapshot.currentAdShowCount = currentAdShowCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(snapshot);
        }
    }
}
