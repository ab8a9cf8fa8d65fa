/*
 * Static helpers that run work on three kinds of thread: a lazily built thread pool, the main
 * looper through a Handler, and one lazily started HandlerThread. runOnMainThread runs a task
 * inline when already on the main thread, and runOnWorkerThread runs it inline on any non-main
 * thread. Otherwise the task is posted. The delayed variants and the removal helpers always go
 * through the Handlers. Every public entry point ignores a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步任务调度类
 */
public class TaskDispatcher {

    private static Handler mainHandler;

    private static Handler workerHandler;

    private static HandlerThread workerThread;

    private static ThreadPoolExecutor backgroundExecutor;

    public static void executeBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getBackgroundExecutor().execute(runnable);
    }

    /**
     * 获取后台线程池
     */
    private static ThreadPoolExecutor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            synchronized (TaskDispatcher.class) {

                if (backgroundExecutor == null) {
                    // Uses 5 core threads, a maximum of 128 and a 30-second keep-alive. The queue
                    // has no bound, so tasks beyond the 5 busy core threads wait in the queue
                    // instead of starting extra threads.
                    backgroundExecutor = new ThreadPoolExecutor(5, 128,
                            30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue(), new ThreadFactory() {
                        // Numbering starts at 1, so threads get the decoded prefix followed by 1,
                        // 2, 3 and so on.
                        private final AtomicInteger threadCounter = new AtomicInteger(1);

                        public Thread newThread(Runnable r) {
                            return new Thread(r, StringDecoder.decode("") + threadCounter.getAndIncrement());
                        }
                    });
                }
            }
        }
        return backgroundExecutor;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }


    private static synchronized Handler getWorkerHandler() {
        if (workerHandler == null) {
            // The worker thread is created and started once and is never quit here, so it lives as
            // long as the process.
            workerThread = new HandlerThread(StringDecoder.decode(""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }

        return workerHandler;
    }

    /**
     * 获取当前是否在主线程
     */
    public static boolean isMainThread() {

        // Looper.myLooper() returns null on a thread with no looper, so such threads count as not
        // main.
        return Looper.getMainLooper() == Looper.myLooper();
    }


    /**
     * Calling this can create and start the worker thread if it does not exist yet.
     */
    public static synchronized void removeWorkerCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        getWorkerHandler().removeCallbacks(runnable);
    }

    public static void removeMainCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        getMainHandler().removeCallbacks(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (isMainThread()) {
            // Runs synchronously, so the task has finished before this method returns.
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // The test is inverted compared with runOnMainThread. From the main thread the task goes
        // to the worker. From any other thread, pool threads included, it runs inline on the
        // caller.
        if (isMainThread()) {
            getWorkerHandler().post(runnable);
        } else {
            runnable.run();
        }
    }


    public static void postWorkerDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        getWorkerHandler().postDelayed(runnable, delayMillis);
    }

}
