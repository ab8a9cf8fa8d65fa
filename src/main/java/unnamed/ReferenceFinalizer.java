/*
 * Runs a daemon thread that waits on a ReferenceQueue and calls finalizeReferent by reflection on
 * each reference it dequeues. start builds the thread so it does not inherit thread-local values,
 * either through the five-argument Thread constructor or by clearing the inheritableThreadLocals
 * field afterwards. The thread keeps only a weak reference to the finalizable reference class and
 * stops when that class is reclaimed or the sentinel is dequeued.
 */
package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReferenceFinalizer implements Runnable {
    private static final String finalizableReferenceClassName = "com.google.common.base.FinalizableReference";
    private static final Logger logger = Logger.getLogger(ReferenceFinalizer.class.getName());
    /**
     * Null when this Thread constructor is not available; start then uses the plain constructor.
     */
    private static final Constructor<Thread> threadConstructor = getThreadConstructor();
    private static final Field inheritableThreadLocalsField;

    static {
        // The private field is looked up only when the constructor is missing, since otherwise the
        // constructor already turns inheritance off.
        inheritableThreadLocalsField = (threadConstructor == null ? getInheritableThreadLocalsField() : null);
    }

    /**
     * Weak so the running thread does not keep the finalizable reference class, and with it its
     * class loader, reachable.
     */
    private final WeakReference<Class<?>> classRef;
    private final ReferenceQueue<Object> queue;
    private final PhantomReference<Object> sentinel;

    private ReferenceFinalizer(Class<?> finalizableReferenceClass, ReferenceQueue<Object> queue, PhantomReference<Object> sentinel) {
        this.queue = queue;
        this.classRef = new WeakReference<Class<?>>(finalizableReferenceClass);
        this.sentinel = sentinel;
    }

    /**
     * Finalizes the given reference and every further reference that can be polled from the queue.
     *
     * @return false if finalization should stop, because the finalizable reference class is gone
     * or the sentinel was dequeued; true otherwise.
     */
    @SuppressWarnings("null")
    private boolean finalizeQueued(Reference<?> ref) {
        // Looked up again for each batch, so a class reclaimed between batches ends finalization
        // here.
        Method finalizeReferentMethod = getFinalizeReferentMethod();
        if (finalizeReferentMethod == null) {
            return false;
        }
        do {
            // Clear the referent before finalizing.
            ref.clear();
            if (ref == sentinel) {
                // The sentinel was dequeued, so finalization stops.
                return false;
            }
            try {
                // An error thrown by one cleanup is logged and does not stop the remaining
                // references from being finalized.
                finalizeReferentMethod.invoke(ref);
            } catch (Throwable t) {
                logger.log(Level.SEVERE, "Error cleaning up after reference.", t);
            }
            // poll does not block, so this drains what is already queued and then returns true,
            // letting run block on remove again.
            ref = queue.poll();
        } while (ref != null);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Constructor<Thread> getThreadConstructor() {
        try {
            return Thread.class.getConstructor(
                    ThreadGroup.class, Runnable.class, String.class, long.class, boolean.class);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Returns the finalizeReferent() method of the finalizable reference class, or null if that
     * class is no longer reachable.
     */
    private Method getFinalizeReferentMethod() {
        Class<?> finalizableReferenceClass = classRef.get();
        if (finalizableReferenceClass == null) {
            // The finalizable reference class was reclaimed, so there is nothing left to do.
            return null;
        }
        try {
            return finalizableReferenceClass.getMethod("finalizeReferent");
        } catch (NoSuchMethodException e) {
            // A class without a public no-argument finalizeReferent raises AssertionError, which
            // run does not catch, so the thread ends.
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the finalizer thread for the given finalizable reference class.
     */
    public static void start(Class<?> finalizableReferenceClass, ReferenceQueue<Object> queue, PhantomReference<Object> sentinel) {
        // Only a class with exactly this name is accepted; any other throws
        // IllegalArgumentException before a thread is made.
        if (!finalizableReferenceClass.getName().equals("j50")) {
            throw new IllegalArgumentException(
                    "Expected " + finalizableReferenceClassName + ".");
        }

        ReferenceFinalizer finalizer = new ReferenceFinalizer(
                finalizableReferenceClass, queue, sentinel);
        String threadName = ReferenceFinalizer.class.getName();
        Thread thread = null;
        if (threadConstructor != null) {
            try {
                // Passes a null group, stack size 0 and false for inheriting thread-local values.
                thread = threadConstructor.newInstance(
                        null, finalizer, threadName, 0L, false);
            } catch (Throwable t) {
                logger.log(
                        Level.INFO, "Failed to create a thread without inherited thread-local values", t);
            }
        }
        if (thread == null) {
            // Fallback when the constructor is missing or failed; this thread inherits thread
            // locals unless the field is cleared below.
            thread = new Thread(null, finalizer, threadName);
        }
        // A daemon thread does not keep the JVM from exiting.
        thread.setDaemon(true);

        try {
            if (inheritableThreadLocalsField != null) {
                // Done before start, while the new thread has not yet run.
                inheritableThreadLocalsField.set(thread, null);
            }
        } catch (Throwable t) {
            logger.log(Level.INFO, "Failed to clear thread local values inherited by reference "
                    + "finalizer thread.", t);
        }
        thread.start();
    }

    private static Field getInheritableThreadLocalsField() {
        try {
            Field inheritableThreadLocals = Thread.class
                    .getDeclaredField("inheritableThreadLocals");
            inheritableThreadLocals.setAccessible(true);
            return inheritableThreadLocals;
        } catch (Throwable t) {
            logger.log(Level.INFO, "Couldn't access Thread.inheritableThreadLocals. Reference finalizer "
                    + "threads will inherit thread local values.");
            return null;
        }
    }

    /**
     * Loops continuously, pulling references off the queue and cleaning them up.
     */
    @SuppressWarnings("InfiniteLoopStatement")
    @Override
    public void run() {
        while (true) {
            try {
                // remove blocks until a reference is enqueued; the inner loop ends only when
                // finalizeQueued returns false, and an interrupt is swallowed so waiting resumes.
                while (finalizeQueued(queue.remove())) {
                }
                return;
            } catch (InterruptedException e) {
                /* ignore */
            }
        }
    }
}
