/*
 * Runs each DownloadCallback's release() along one of three paths: reused tasks go to a background
 * pool of POOL_SIZE threads, throttled tasks wait in a queue and reach the main looper in timed
 * batches, and the rest are posted to the main looper as single messages. One shared instance owns
 * the queue, the in-flight batch list and the lock guarding both. While throttling is on, each
 * finished batch schedules the next, so at most one batch is pending. Once throttleInterval drops
 * to 0 or below, the next submit posts everything still queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingTaskDispatcher {
    public static final int MSG_EXECUTE = 1;
    public static final int MSG_DISPATCH = 2;
    public static final int MAX_QUEUE_SIZE = 10;
    private final Object lock = new Object();
    /**
     * The batch currently posted or running. This same list object is the MSG_DISPATCH payload, so
     * a non-empty list means a batch is in flight and no other batch can be scheduled until
     * runBatch clears it.
     */
    private final ArrayList<DownloadCallback> batchList = new ArrayList<>();

    private BlockingTaskDispatcher() {
    }

    public static final class InstanceHolder {
        private static final BlockingTaskDispatcher INSTANCE = new BlockingTaskDispatcher();

        private InstanceHolder() {
        }

        public static BlockingTaskDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 最大池大小
     */
    public static final int POOL_SIZE = 5;
    private static final Executor executor = ThreadPools.newFixedThreadPool(POOL_SIZE, "BlockCompleted");

    /**
     * Bound to the main looper, so every release() reached through a message runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    private final LinkedBlockingQueue<DownloadCallback> queue = new LinkedBlockingQueue<>();
    /**
     * 批次之间的延迟（毫秒），大于0时启用节流
     */
    public static int throttleInterval = 10;

    /**
     * 当节流限制，每批次的数量
     */
    public static int batchSize = 5;

    public void submit(DownloadCallback task) {
        submitOrQueue(task, false);
    }

    public static BlockingTaskDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * force skips the throttle queue for this task only. submit() passes false and so queues while
     * throttling is on, while true posts the task at once even if others are still waiting.
     */
    public void submitOrQueue(DownloadCallback task, boolean force) {
        if (task.isInterrupted()) {
            task.release();
            return;
        }

        if (tryRunInBackground(task)) {
            return;
        }

        // With throttling off, tasks left in the queue from a throttled period are posted before
        // this one, in queue order, so they reach the main thread first.
        if (!isThrottling()) {
            if (!queue.isEmpty()) {
                synchronized (lock) {
                    if (!queue.isEmpty()) {
                        Iterator<DownloadCallback> iterator = queue.iterator();
                        while (iterator.hasNext()) {
                            DownloadCallback pending = iterator.next();
                            sendToHandler(pending);
                        }
                    }
                    queue.clear();
                }
            }
        }

        if (isThrottling() && !force) {
            enqueueDeferred(task);
            return;
        }

        sendToHandler(task);
    }

    private void sendToHandler(DownloadCallback task) {
        final Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(MSG_EXECUTE, task));
    }

    /**
     * Returns true when the task was handed to the pool, telling callers not to run it again on
     * the main thread.
     */
    private static boolean tryRunInBackground(final DownloadCallback task) {
        if (task.isReused()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.release();
                }
            });
            return true;
        }
        return false;
    }

    public static boolean isThrottling() {
        return throttleInterval > 0;
    }

    private void enqueueDeferred(DownloadCallback task) {
        synchronized (this.lock) {
            queue.offer(task);
        }
        dispatchBatch();
    }

    private void dispatchBatch() {

        int delayMillis = 0;

        synchronized (lock) {

            // A non-empty batchList means the previous batch has not run yet; the next batch is
            // scheduled from handleMessage once that list is cleared.
            if (!batchList.isEmpty())
                return;

            if (queue.isEmpty())
                return;

            if (!isThrottling()) {
                queue.drainTo(batchList);
            } else {
                delayMillis = throttleInterval;
                // Example: 12 queued with batchSize 5 gives batches of 5, 5 and 2, each posted
                // throttleInterval ms after the previous one ran.
                final int batch = Math.min(queue.size(), batchSize);
                for (int i = 0; i < batch; i++) {
                    batchList.add(queue.remove());
                }
            }
        }

        final Handler handler = this.handler;
        // The payload is the shared batchList itself, not a copy, so runBatch on the main thread
        // empties the very list that dispatchBatch checks.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_DISPATCH, batchList), delayMillis);
    }


    public static class MessageCallback implements Handler.Callback {

        private MessageCallback() {

        }

        private void runBatch(ArrayList<DownloadCallback> batch) {
            Iterator<DownloadCallback> iterator = batch.iterator();
            while (iterator.hasNext()) {
                DownloadCallback next = iterator.next();
                if (tryRun(next)) {
                    continue;
                }
                next.release();
            }
            batch.clear();
        }

        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            if (what == MSG_EXECUTE) {
                DownloadCallback task = (DownloadCallback) message.obj;
                task.release();
            } else if (what == MSG_DISPATCH) {
                ArrayList<DownloadCallback> batch = (ArrayList<DownloadCallback>) message.obj;
                runBatch(batch);
                // Runs after runBatch has cleared the list, so dispatchBatch finds it empty and
                // can take the next group from the queue.
                flush(BlockingTaskDispatcher.getInstance());
            }
            return true;
        }
    }

    private static boolean tryRun(DownloadCallback callback) {
        return tryRunInBackground(callback);
    }

    private static void flush(BlockingTaskDispatcher dispatcher) {
        dispatcher.dispatchBatch();
    }
}
