package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Tracks whether the app is in the foreground and which activity was resumed last. */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private volatile boolean foreground;
    private WeakReference<Activity> lastCreated = new WeakReference<>(null);
    private WeakReference<Activity> top = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void trackCreated(Activity activity) {
        lastCreated = new WeakReference<>(activity);
    }

    public void trackResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    public void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** The activity resumed last, or null when it is gone. */
    public Activity getTopActivity() {
        Activity activity = top.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
