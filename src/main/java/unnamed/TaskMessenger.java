/*
 * Relays download message snapshots for one task to that task's listener. Each notification
 * callback calls a hook on the lifecycle callback and then passes the snapshot to enqueueSnapshot.
 * That method drops it, handles it inline, or queues it and submits this messenger to
 * BlockingTaskDispatcher. release later polls one snapshot and calls the listener method chosen by
 * its status. holder, messageHandler and queue are shared state that init replaces together. A
 * terminal status clears holder; after that, new snapshots are dropped and onStarted may assign a
 * new task.
 */
package unnamed;

import com.liulishuo.filedownloader.message.BlockCompleteMessage;
import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskMessenger implements DownloadCallback {
    /**
     * Null once a terminal status was seen; enqueueSnapshot, isRunning and onStarted all branch on
     * this.
     */
    private DownloadTask.TaskOperations holder;
    private DownloadTask.LifecycleCallback messageHandler;
    private Queue<MessageSnapshot> queue;
    /**
     * Set only by reset and never cleared; while true, snapshots are handled inline and release
     * does nothing.
     */
    private boolean isPaused = false;

    public TaskMessenger(DownloadTask.TaskOperations holder, DownloadTask.LifecycleCallback messageHandler) {
        init(holder, messageHandler);
    }

    // Releases the holder once the given status ends the task.
    private void handleTerminalStatus(int status) {
        if (com.liulishuo.filedownloader.model.FileDownloadStatus.isOver(status)) {
            if (!queue.isEmpty()) {
                final MessageSnapshot topSnapshot = queue.peek();
                FileDownloadLogger.w(this, "the messenger[%s](with id[%d]) has already "
                                + "accomplished all his job, but there still are some messages in"
                                + " parcel queue[%d] queue-top-status[%d]",
                        this, topSnapshot.getId(), queue.size(), topSnapshot.getStatus());
            }
            holder = null;
        }
    }

    /**
     * With no holder the snapshot is dropped. When paused or when the task has no listener, it is
     * handled inline without queueing. Otherwise it is queued first and then this messenger is
     * submitted.
     */
    private void enqueueSnapshot(MessageSnapshot snapshot) {
        if (holder == null) {
            if (FileDownloadLogger.enabled) {
                FileDownloadLogger.d(this, "occur this case, it would be the host task of this messenger has "
                                + "been over(paused/warn/completed/error) on the other thread "
                                + "before receiving the snapshot(id[%d], status[%d])",
                        snapshot.getId(),
                        snapshot.getStatus());
            }
            return;
        }

        if (isPaused || holder.attachNext().getListener() == null) {
            // Even inline, status 4 still fires onStarted if the download monitor is valid or the
            // holder reports its snapshot ready.
            if ((com.liulishuo.filedownloader.FileDownloadMonitor.isValid() || holder.isSnapshotReady()) && snapshot.getStatus() == 4) {
                messageHandler.onStarted();
            }
            // Unqueued snapshots can still end the task, so a terminal status clears the holder
            // here too.
            handleTerminalStatus(snapshot.getStatus());
            return;
        }

        queue.offer(snapshot);
        BlockingTaskDispatcher.getInstance().submit(this);
    }

    @Override
    public void onBegin(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify paused %s", holder);
        }
        messageHandler.onStarted();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public boolean isInterrupted() {
        return holder.attachNext().isSyncCallback();
    }

    @Override
    public void onPending(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify pending %s", holder);
        }
        messageHandler.onPaused();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public void onCompleted(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify error %s %s", holder, holder.attachNext().getErrorCause());
        }
        messageHandler.onStarted();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public void onConnected(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify completed %s", holder);
        }
        messageHandler.onStarted();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public void onWarn(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify connected %s", holder);
        }
        messageHandler.onPaused();
        this.enqueueSnapshot(snapshot);
    }

    /**
     * Returns false only once the holder is cleared; otherwise it fires onFinished before
     * returning true, so every true answer has that side effect.
     */
    @Override
    public boolean isRunning() {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify begin %s", holder);
        }

        if (holder == null) {
            FileDownloadLogger.w(this, "can't begin the task, the holder fo the messenger is " +
                            "nil, %d",
                    queue.size());
            return false;
        }

        messageHandler.onFinished();
        return true;
    }


    @Override
    public void onProgress(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            final DownloadTask task = holder.attachNext();
            FileDownloadLogger.d(this, "notify retry %s %d %d %s", holder,
                    task.getCallbackInterval(), task.getMaxRetryTimes(),
                    task.getErrorCause());
        }
        messageHandler.onPaused();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public void onRetry(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify started %s", holder);
        }
        messageHandler.onPaused();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public void onError(MessageSnapshot snapshot) {
        final DownloadTask task = holder.attachNext();
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify progress %s %d %d", task,
                    task.getLargeTotalBytes(),
                    task.getLargeSoFarBytes());
        }

        // The retried count decides the path. Above zero, onPaused fires and the snapshot is
        // queued; at zero it is neither hooked nor queued, only logged.
        if (task.getRetriedCount() > 0) {
            messageHandler.onPaused();
            this.enqueueSnapshot(snapshot);
            return;
        }

        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify progress but client not request notify %s", holder);
        }
    }

    @Override
    public void onPaused(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify warn %s", holder);
        }
        messageHandler.onStarted();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public void onStarted(DownloadTask.TaskOperations holder, DownloadTask.LifecycleCallback messageHandler) {
        if (this.holder != null) {
            throw new IllegalStateException(com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("the messenger is working, can't re-appointment for %s", holder));
        }

        init(holder, messageHandler);
    }

    private void init(DownloadTask.TaskOperations holder, DownloadTask.LifecycleCallback messageHandler) {
        this.holder = holder;
        this.messageHandler = messageHandler;
        // The fresh queue discards anything left from an earlier task; isPaused is not reset.
        this.queue = new LinkedBlockingQueue<>();
    }

    @Override
    public void onBlockComplete(MessageSnapshot snapshot) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "notify block completed %s %s", holder,
                    Thread.currentThread().getName());
        }
        messageHandler.onPaused();
        this.enqueueSnapshot(snapshot);
    }

    @Override
    public boolean isReused() {
        // Peeks without removing, so it needs a non-empty queue.
        return queue.peek().getStatus() == 4;
    }

    @Override
    public void reset() {
        isPaused = true;
    }

    @Override
    public void release() {
        if (isPaused) return;

        // One snapshot per call, so each queued snapshot needs its own release; the queue must not
        // be empty.
        final MessageSnapshot snapshot = queue.poll();
        final byte status = snapshot.getStatus();

        final DownloadTask.TaskOperations holder = this.holder;
        // The snapshot has already been removed when this throws, so it is lost.
        if (holder == null) {
            throw new IllegalArgumentException(com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("can't handover the message, "
                            + "no master to receive this message(status[%d]) size[%d]",
                    (int) status, queue.size()));
        }

        final DownloadTask task = holder.attachNext();
        final FileDownloadListener listener = task.getListener();
        final DownloadTaskHandler.MessageHandler handler = holder.getMessageHandler();

        // The terminal check clears the holder before the listener runs, but task and handler were
        // captured above.
        handleTerminalStatus(status);
        // With no listener, or one reporting itself invalid, the polled snapshot is simply
        // discarded.
        if (listener != null && !listener.isInvalid()) {
            // Status 4 is reported through pending, then converted with transmitToCompleted and
            // fed back through onConnected, which queues it for a later release. Any exception,
            // including a failed cast, becomes an error snapshot passed to onCompleted.
            if (status == 4) {
                try {
                    listener.pending(task);
                    onConnected(((BlockCompleteMessage) snapshot).transmitToCompleted());
                } catch (Throwable ex) {
                    onCompleted(handler.toErrorSnapshot(ex));
                }
            } else {
                // Adapter listeners get values from the Large getters; plain listeners get the
                // Small ones, getTotalBytes or getDownloadedBytes.
                final DownloadListenerAdapter adapter = listener instanceof DownloadListenerAdapter ?
                        (DownloadListenerAdapter) listener : null;

                // Statuses map to listener methods as follows: -4 warn; 3 progress or
                // onDownloadCompleted; 2 connected or onDownloadEvent; 1 blockComplete or
                // onProgressUpdate; -1 error; -2 paused or onDownloadResumed; -3 completed; 5
                // retry or onDownloadError; 6 started. Any other status is ignored.
                switch (status) {
                    case -4:
                        listener.warn(task);
                        break;
                    case 3:
                        if (adapter != null) {
                            adapter.onDownloadCompleted(task, snapshot.getLargeSofarBytes(), task.getLargeTotalBytes());
                        } else {
                            listener.progress(task, snapshot.getSmallSofarBytes(), task.getTotalBytes());
                        }
                        break;
                    case 2:
                        if (adapter != null) {
                            adapter.onDownloadEvent(task, snapshot.getEtag(), snapshot.isResuming(), task.getLargeSoFarBytes(), snapshot.getLargeTotalBytes());
                        } else {
                            listener.connected(task, snapshot.getEtag(), snapshot.isResuming(), task.getDownloadedBytes(), snapshot.getSmallTotalBytes());
                        }
                        break;
                    case 1:
                        if (adapter != null) {
                            adapter.onProgressUpdate(task, snapshot.getLargeSofarBytes(), snapshot.getLargeTotalBytes());
                        } else {
                            listener.blockComplete(task, snapshot.getSmallSofarBytes(), snapshot.getSmallTotalBytes());
                        }
                        break;
                    case -1:
                        listener.error(task, snapshot.getThrowable());
                        break;
                    case -2:
                        if (adapter != null) {
                            adapter.onDownloadResumed(task, snapshot.getLargeSofarBytes(), snapshot.getLargeTotalBytes());
                        } else {
                            listener.paused(task, snapshot.getSmallSofarBytes(), snapshot.getSmallTotalBytes());
                        }
                        break;
                    case -3:
                        listener.completed(task);
                        break;
                    case 5:
                        if (adapter != null) {
                            adapter.onDownloadError(task, snapshot.getThrowable(), snapshot.getRetryingTimes(), snapshot.getLargeSofarBytes());
                        } else {
                            listener.retry(task, snapshot.getThrowable(), snapshot.getRetryingTimes(), snapshot.getSmallSofarBytes());
                        }
                        break;
                    case 6:
                        listener.started(task);
                        break;
                }
            }
        }
    }


    @Override
    public String toString() {
        // Prefixes the default object string with the task id, or with -1 once the holder is
        // cleared.
        return com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("%d:%s", holder == null ? -1 : holder.attachNext().getId(), super.toString());
    }

}
