/*
 * Builds ThreadPoolExecutors whose threads are named from a prefix and expire after 15 idle
 * seconds. The fixed and queued pools allow threadCount threads but let even core threads time
 * out, so an idle pool shrinks to zero. The cached pool starts with no threads and hands each task
 * straight to one, creating a thread when none is idle.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utility class for creating thread pools.
 */
public class ThreadPools {
    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor newFixedThreadPool(int threadCount, String namePrefix) {
        return newQueuedThreadPool(threadCount, new LinkedBlockingQueue<Runnable>(), namePrefix);
    }

    public static ThreadPoolExecutor newQueuedThreadPool(int threadCount,
                                                         LinkedBlockingQueue<Runnable> workQueue,
                                                         String namePrefix) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                threadCount, threadCount,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                workQueue,
                new NamedThreadFactory(namePrefix));

        // Without this, core threads never expire. With it, an idle pool of 4 drops to 0 threads
        // after 15 seconds and starts them again on the next task.
        executor.allowCoreThreadTimeOut(true);

        return executor;
    }

    public static ThreadPoolExecutor newCachedThreadPool(String namePrefix) {
        // A SynchronousQueue holds no tasks, so with a maximum of Integer.MAX_VALUE, each
        // submission that finds no idle thread starts a new one.
        return new ThreadPoolExecutor(
                0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(namePrefix));
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory(String name) {
            group = Thread.currentThread().getThreadGroup();
            namePrefix = com.liulishuo.filedownloader.util.FileDownloadUtils.getThreadPoolName(name);
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names are the prefix plus 1, 2, 3 and so on, counted per factory; a stack size of 0
            // leaves the JVM default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here to non-daemon and normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
