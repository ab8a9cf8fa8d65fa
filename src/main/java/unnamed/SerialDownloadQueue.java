/*
 * Runs DownloadTasks one at a time on a dedicated HandlerThread. Each MSG_START_NEXT message makes
 * the worker take the next task from the blocking queue, waiting until one arrives, and start it
 * with completionListener attached. When the task calls onUpdate, the listener clears currentTask
 * and posts another MSG_START_NEXT unless the queue is paused. Pausing drains queued tasks into
 * pausedTasks and pauses the running one, and resuming moves them back. enqueue, pause, resume and
 * shutdown all hold completionListener's monitor, the same one its synchronized onUpdate uses.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialDownloadQueue {
    /**
     * The task that is running or was paused mid-run. It is set on the worker thread and cleared
     * in onUpdate, and is volatile because other threads read it.
     */
    public volatile DownloadTask currentTask;
    private final Object lock = new Object();

    private final BlockingQueue<DownloadTask> taskQueue;
    /**
     * Holds tasks while the queue is paused: enqueue adds here instead of to taskQueue, and pause
     * drains taskQueue into it.
     */
    private final List<DownloadTask> pausedTasks;
    /**
     * Volatile because the worker thread reads it without holding the monitor.
     */
    public volatile boolean paused;

    private static final int MSG_START_NEXT = 1;
    public static final int MODE_DEFAULT = 0;

    private final HandlerThread workerThread;
    private final Handler workerHandler;

    public final TaskCompletionListener completionListener;

    public SerialDownloadQueue() {
        taskQueue = new LinkedBlockingQueue<>();
        pausedTasks = new ArrayList<>();
        paused = false;
        workerThread = new HandlerThread(com.liulishuo.filedownloader.util.FileDownloadUtils.getThreadPoolName("SerialDownloadManager"));
        workerThread.start();
        // Messages are handled by WorkerCallback on the worker thread, so taskQueue.take() blocks
        // that thread and never the caller.
        workerHandler = new Handler(workerThread.getLooper(), new WorkerCallback());
        // The listener holds the queue only weakly, so a task's callback does not keep an
        // otherwise unreachable queue alive.
        completionListener = new TaskCompletionListener(new WeakReference<>(this));
        // Posts the first start message at construction, so the worker is already waiting in
        // take() before any task is enqueued.
        scheduleNext();
    }

    private void scheduleNext() {
        workerHandler.sendEmptyMessage(MSG_START_NEXT);
    }

    /**
     * Pauses a running task, returns a copy of pausedTasks made before it is cleared, and stops
     * the worker. When no task is running, pause is not called, so tasks still in taskQueue are
     * not moved into the result.
     */
    public List<DownloadTask> shutdown() {
        synchronized (completionListener) {
            if (currentTask != null) {
                pause();
            }
            List<DownloadTask> remaining = new ArrayList<>(pausedTasks);
            pausedTasks.clear();
            workerHandler.removeMessages(MSG_START_NEXT);
            // The interrupt makes a worker blocked in take() throw InterruptedException, which
            // WorkerCallback catches, before quit stops the looper.
            workerThread.interrupt();
            workerThread.quit();
            return remaining;
        }
    }

    /**
     * Runs on the worker thread; a start message is ignored while the queue is paused.
     */
    public class WorkerCallback implements Handler.Callback {
        private WorkerCallback() {}

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_START_NEXT) {
                try {
                    if (!paused) {
                        // take() blocks the worker thread until a task is put into taskQueue by
                        // enqueue or resume.
                        currentTask = taskQueue.take();
                        currentTask.setCallbackListener(completionListener).start();
                    }
                } catch (InterruptedException interruptedException) {
                    // Reached after shutdown's interrupt; no further start is scheduled from here.
                    return false;
                }
            }
            return false;
        }
    }


    /**
     * While paused, new tasks wait in pausedTasks so the worker cannot start them; otherwise they
     * go to the blocking queue, where the waiting worker picks them up.
     */
    public void enqueue(DownloadTask task) {
        synchronized (completionListener) {
            if (paused) {
                pausedTasks.add(task);
                return;
            }
            try {
                taskQueue.put(task);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts queued and paused tasks, but not currentTask.
     */
    public int size() {
        return (taskQueue.size() + pausedTasks.size());
    }

    public void pause() {
        synchronized (completionListener) {
            if (paused) {
                FileDownloadLogger.w(this, "require pause this queue(remain %d), but it has already been paused", taskQueue.size());
                return;
            }
            paused = true;
            // drainTo keeps queue order, and resume appends with addAll, so tasks come back in the
            // same sequence.
            taskQueue.drainTo(pausedTasks);
            if (currentTask != null) {
                // If the task reports its pause through onUpdate, currentTask is cleared, but no
                // next task is scheduled because paused is already true.
                currentTask.addCallback(completionListener);
                currentTask.pause();
            }
        }
    }

    /**
     * Returns 0 when no task is running.
     */
    public int getCurrentTaskId() {
        return (currentTask != null ? currentTask.getId() : 0);
    }

    public void resume() {
        synchronized (completionListener) {
            if (!paused) {
                FileDownloadLogger.w(this, "require resume this queue(remain %d), but it is still running", taskQueue.size());
                return;
            }
            paused = false;
            taskQueue.addAll(pausedTasks);
            pausedTasks.clear();
            // If no task was interrupted, a start message is posted. Otherwise the interrupted
            // task itself is restarted, and its own callback will schedule the next one.
            if (currentTask == null) {
                scheduleNext();
            } else {
                currentTask.setCallbackListener(completionListener);
                currentTask.start();
            }
        }
    }

    /**
     * Callback attached to each task the queue starts; it drives the move to the next task.
     */
    public static class TaskCompletionListener implements DownloadTask.UpdateCallback {
        private final WeakReference<SerialDownloadQueue> ownerRef;

        public TaskCompletionListener(WeakReference<SerialDownloadQueue> ref) {
            ownerRef = ref;
        }

        @Override
        public synchronized void onUpdate(DownloadTask task) {
            task.addCallback(this);
            WeakReference<SerialDownloadQueue> ref = ownerRef;
            // Returns quietly once the owning queue has been garbage-collected.
            if (ref == null) return;
            SerialDownloadQueue owner = ref.get();
            if (owner == null) return;
            owner.currentTask = null;
            // A paused queue leaves currentTask cleared and waits for resume to post the next
            // start.
            if (owner.paused) return;
            SerialDownloadQueue.triggerScheduleNext(owner);
        }
    }

    /**
     * Lets the static nested listener reach the private scheduleNext.
     */
    public static void triggerScheduleNext(SerialDownloadQueue queue) {
        queue.scheduleNext();
    }

    public static BlockingQueue getTaskQueue(SerialDownloadQueue queue) {
        return queue.taskQueue;
    }
}
