package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread (or on a background thread for {@link #runInBackground}). */
public final class MainThreadExecutor {
    private static final String TAG = "MainThreadExecutor";
    private static Handler handler;
    private static ExecutorService background;

    private MainThreadExecutor() {
    }

    private static synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        handler().removeCallbacks(task);
    }

    public static void postToMain(Runnable task) {
        post(task);
    }

    public static void execute(Runnable task) {
        post(task);
    }

    /** Runs now when already on the main thread, otherwise posts. */
    public static void runOnMain(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    /** @param alwaysPost post even when already on the main thread */
    public static void runInMain(Runnable task, boolean alwaysPost) {
        if (alwaysPost) {
            post(task);
        } else {
            runOnMain(task);
        }
    }

    /** Posts a task whose failure is logged instead of crashing the app. */
    public static void postSafe(Runnable task) {
        post(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.w(TAG, "task failed", e);
            }
        });
    }

    public static synchronized void runInBackground(Runnable task) {
        if (background == null) {
            background = Executors.newCachedThreadPool();
        }
        background.execute(task);
    }
}
