/*
 * Queues statistics work as Messages on a handler it creates with itself as the callback, then
 * does the database work in handleMessage: insert one stat, insert stats parsed from JSON, delete
 * everything, or flush. Before each dispatch it tries to wrap a Room invalidation tracker Runnable
 * so that its exceptions are logged. A flush counts the stored rows and, if the count reaches the
 * given minimum, runs call() in a transaction to read and delete them, then hands the list to the
 * StatBuffer. A database lock error sends a copy of the message back later, with its payload
 * wrapped in RetryPayload.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 数据库操作处理器
 */
public final class StatDbHandler implements Handler.Callback, Callable<List<Stat>> {

    /**
     * Message what codes; each case in dispatchMessage matches one of these four distinct values.
     */
    private static final int MSG_RESET = 101;
    private static final int MSG_SAVE_JSON = 102;
    private static final int MSG_FLUSH_THRESHOLD = 103;
    private static final int MSG_INSERT_STAT = 104;

    /**
     * Receives every list of stats that a flush removes from the database.
     */
    private final StatBuffer buffer;
    private final StatListener listener;
    private final Handler handler;
    /**
     * Set only after the wrapper is installed, so a failed or null lookup is tried again on the
     * next message.
     */
    private volatile boolean invalidationHooked = false;

    public StatDbHandler(StatDataSource source, StatListener listener) {
        this.buffer = new StatBuffer(source);
        this.listener = listener;
        this.handler = StatHelper.createHandler(StringDecoder.decode(""), this);
    }

    private void hookInvalidationTracker() {
        if (invalidationHooked) {
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseHolder.database().getInvalidationTracker();
            // The field name is resolved at runtime and made accessible because it is not public
            // API of InvalidationTracker.
            Field synchronousField = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            synchronousField.setAccessible(true);
            Runnable original = (Runnable) synchronousField.get(tracker);
            // With no Runnable there is nothing to wrap, and the flag stays false.
            if (original == null) {
                return;
            }
            synchronousField.set(tracker, new Runnable() {
                @Override
                public void run() {
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtils.loge(StringDecoder.decode(""), e);
                    }
                }
            });
            invalidationHooked = true;
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
    }

    /**
     * 执行本地消息
     *
     * @param msg Message
     */
    private void dispatchMessage(Message msg) {
        Object msgObj = msg.obj;
        switch (msg.what) {
            // Checkpoint after the delete so the cleared state is written through before the log
            // line.
            case MSG_RESET: {
                // 重置并清空数据
                StatDatabaseHolder.dao().deleteAll();
                StatDatabaseHolder.dao().checkpoint();
                StatHelper.log(StringDecoder.decode(""));
                break;
            }
            case MSG_SAVE_JSON: {
                // 保存json数据
                JSONObject json = msgObj instanceof RetryPayload ? (JSONObject) ((RetryPayload) msgObj).payload : (JSONObject) msgObj;
                List<Stat> stats = StatHelper.parseStats(json);
                if (null != stats && !stats.isEmpty()) {
                    StatDatabaseHolder.dao().insertAll(stats);
                    StatHelper.log(StringDecoder.decode("") + stats);
                }
                break;
            }
            case MSG_FLUSH_THRESHOLD: {
                StatHelper.log(StringDecoder.decode(""));
                int minCount = msgObj instanceof RetryPayload ? ((Integer) ((RetryPayload) msgObj).payload) : ((Integer) msgObj);

                // Stays 0 if counting fails, which skips both the listener call and the upload
                // below.
                int count = 0;
                // 已经写入数据库中的统计事件量
                try {
                    count = StatDatabaseHolder.dao().count();
                } catch (Exception e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                }

                // 监听器准备开始上传
                StatListener l = listener;
                // The listener is told whenever rows exist, even if the threshold below is not
                // met.
                if (null != l && 0 != count) {
                    l.onFlushStart(2);
                }

                // 如果达到上传阈值则上传
                if (0 != count && count >= minCount) {
                    // Room's runInTransaction calls call() on this object, so reading and deleting
                    // the rows happen in one transaction.
                    List<Stat> stats = StatDatabaseHolder.database().runInTransaction(this);
                    buffer.write(stats);
                    StatHelper.log(StringDecoder.decode("") + stats);
                }
                break;
            }
            case MSG_INSERT_STAT: {
                // 插入一条统计事件
                Stat stat = msgObj instanceof RetryPayload ? (Stat) ((RetryPayload) msgObj).payload : (Stat) msgObj;
                StatDatabaseHolder.dao().insert(stat);
                StatHelper.log(StringDecoder.decode("") + stat);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 数据库被锁时延迟重试，否则抛出异常
     *
     * @param msg Message
     * @param e   Exception
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        Object msgObj = msg.obj;
        if (msgObj instanceof RetryPayload) {
            RetryPayload retry = (RetryPayload) msgObj;
            // A wrapped message seen again is on its second lock. Any open transaction is ended
            // before the message is queued again after 5000 ms. The rethrow is reached only for a
            // payload whose retryCount is not 1.
            if (retry.retryCount == 1) {
                if (StatDatabaseHolder.database().inTransaction()) {
                    StatDatabaseHolder.database().endTransaction();
                }
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                // the dispatched message is still in use, so a copy is queued
                handler.sendMessageDelayed(Message.obtain(msg), 5000L);
            } else {
                throw e;
            }
        } else {
            // First lock for this message: the payload is wrapped and stored in msg.obj before
            // copying, so the 3000 ms copy carries the wrapper.
            RetryPayload retry = new RetryPayload();
            retry.retryCount = 1;
            retry.payload = msgObj;
            msg.obj = retry;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            handler.sendMessageDelayed(Message.obtain(msg), 3000L);
        }
    }

    /**
     * 插入一条数据统计
     *
     * @param statName 统计事件名
     * @param obj      扩展字段
     */
    public void insertStat(String statName, JSONObject obj) {
        // The Stat is built on the calling thread, and only the insert is queued.
        Stat stat = StatHelper.createStat(statName, obj);
        Message msg = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(msg);
    }

    /**
     * 从Json中插入数据统计
     *
     * @param obj 统计事件Json
     */
    public void saveJson(JSONObject obj) {
        // The JSON is parsed on the calling thread, and the result is queued for MSG_SAVE_JSON.
        JSONObject parsedObj = NetSeverUtils.parseParamJsonObject(obj);
        Message msg = handler.obtainMessage(MSG_SAVE_JSON, parsedObj);
        handler.sendMessage(msg);
    }

    /**
     * 清空数据库
     */
    public void reset() {
        Message msg = handler.obtainMessage(MSG_RESET);
        handler.sendMessage(msg);
    }

    /**
     * 立即上传
     */
    public void flush() {
        // A minimum of 0 means any non-zero stored count is uploaded.
        flushIfNeeded(0);
    }

    /**
     * 在条件满足的前提下才开始上传
     *
     * @param minCount 最小数量
     */
    public void flushIfNeeded(int minCount) {
        Message msg = handler.obtainMessage(MSG_FLUSH_THRESHOLD, minCount);
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (null == msg) {
            // 消息为空
            return false;
        }

        // Runs on every message but does nothing once the flag is set.
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            retryOnLock(msg, e);
        }
        // Returning false lets the Handler's own handleMessage also run, per the Handler.Callback
        // contract.
        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        // Checkpoint before reading so the query sees the latest written rows.
        StatDatabaseHolder.dao().checkpoint();
        List<Stat> result;

        // 读取数据库中的数据
        try {
            result = StatDatabaseHolder.dao().queryAll();
        } catch (Exception e) {
            // A failed read yields an empty list, which returns before any delete, so nothing is
            // removed.
            result = new ArrayList<>();
            LogUtils.loge(StringDecoder.decode(""), e);
        }

        List<String> sessionIds = new ArrayList<>();

        // 如果没有读取到则直接返回
        if (result.isEmpty()) {
            return result;
        }

        // 更新上次上传状态
        for (Stat stat : result) {
            sessionIds.add(stat.sessionId);
        }
        StatDatabaseHolder.dao().deleteByIds(sessionIds);
        return result;
    }

    /**
     * Holds the original Message payload plus a retry counter, and only this class can create one.
     */
    public static class RetryPayload {
        public int retryCount;
        public Object payload;

        private RetryPayload() {
        }
    }
}
