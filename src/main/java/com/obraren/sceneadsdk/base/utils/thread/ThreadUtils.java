package com.obraren.sceneadsdk.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class ThreadUtils {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * Posts to the main thread (always later, also when called on it).
     */
    public static void runInUIThread(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** As {@link #runInUIThread(Runnable)}; with {@code checkMainThread} it runs at once when already on it. */
    public static void runInUIThread(Runnable runnable, boolean checkMainThread) {
        if (checkMainThread && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void removeFromUIThread(Runnable runnable) {
        UI_HANDLER.removeCallbacks(runnable);
    }

    /** Runs on the app's worker thread. */
    public static void runInGlobalWorkThread(Runnable runnable) {
        unnamed.TaskDispatcher.runOnWorkerThread(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        unnamed.TaskDispatcher.postWorkerDelayed(runnable, delayMillis);
    }
}
