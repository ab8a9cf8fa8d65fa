package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

@GwtIncompatible
public final class CallbackQueue {

    private static final Logger logger =
            Logger.getLogger(CallbackQueue.class.getName());

    /**
     * A list of runnables that we are meant to run. Every item in the queue will have its executor
     * field set. The queue is logically a reversed stack, the front is the tail (most recent
     * addition) of the list.
     */
    @GuardedBy("this")
    private QueuedCallback head;

    /**
     * Whether dispatch() has already been called. If it has, then we should immediately execute
     * callbacks as they are added, rather than adding them to the queue.
     */
    @GuardedBy("this")
    private boolean executed;

    /**
     * Enqueue the callback.
     */
    public void add(Runnable runnable, Executor executor) {

        // Fail fast on a null.
        Preconditions.checkNotNull(runnable, "Runnable was null.");
        Preconditions.checkNotNull(executor, "Executor was null.");

        // Checking this outside the lock is safe as executed never goes from `true` to `false` once
        // it becomes `true`.
        boolean executeImmediate = false;

        synchronized (this) {
            if (!executed) {
                head = new QueuedCallback(runnable, executor, head);
            } else {
                executeImmediate = true;
            }
        }
        if (executeImmediate) {
            executeSafely(runnable, executor);
        }
    }

    /**
     * Execute all queued callbacks, and make any callbacks added later run immediately.
     */
    public void dispatch() {
        QueuedCallback reversedList;

        synchronized (this) {
            // If we've already called dispatch(), then we should have no more work to do.
            if (executed) {
                return;
            }
            executed = true;
            reversedList = head;
            head = null;
        }

        // We reverse the linked list (to put it into chronological order) and then follow the chain
        // of the reversed list in order to execute the callbacks
        QueuedCallback chronologicalList = null;
        while (reversedList != null) {
            QueuedCallback tmp = reversedList;
            reversedList = reversedList.next;
            tmp.next = chronologicalList;
            chronologicalList = tmp;
        }

        while (chronologicalList != null) {
            executeSafely(chronologicalList.runnable, chronologicalList.executor);
            chronologicalList = chronologicalList.next;
        }
    }

    private static void executeSafely(Runnable command, Executor executor) {
        try {
            executor.execute(command);
        } catch (RuntimeException e) {
            // Log it and keep going -- bad runnable and/or executor. Don't punish the other runnables if
            // we're given a bad one. We only catch RuntimeException because we want errors to propagate
            // up.
            logger.log(
                    Level.SEVERE,
                    "RuntimeException while executing runnable " + command + " with executor " + executor,
                    e);
        }
    }

    public static final class QueuedCallback {
        public final Runnable runnable;
        public final Executor executor;

        /**
         * A reference to the next entry on the list.
         */
        public QueuedCallback next;

        public QueuedCallback(Runnable runnable, Executor executor, QueuedCallback next) {
            this.runnable = runnable;
            this.executor = executor;
            this.next = next;
        }
    }
}
