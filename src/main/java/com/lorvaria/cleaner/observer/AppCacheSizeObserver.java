package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;

/** Hands the platform's size answers (one per app asked, {@code count} in all) to a callback. */
public class AppCacheSizeObserver extends IPackageStatsObserver.Stub {

    public interface StatsCallback {
        void onStatsCompleted(PackageStats pStats, boolean succeeded);
    }

    private final StatsCallback callback;
    private final int count;
    private int received;

    public AppCacheSizeObserver(StatsCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    /** How many answers are still to come. */
    public synchronized int getRemaining() {
        return count - received;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        synchronized (this) {
            received++;
        }
        if (callback != null) {
            callback.onStatsCompleted(pStats, succeeded);
        }
    }
}
