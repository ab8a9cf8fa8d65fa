package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app has a started activity (set by {@link ActivityLifecycleHelper}), and the listeners told of each
 * change (MobTech's foreground monitor as ActiveTimeTracker uses it).
 */
public final class ForegroundMonitor {

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private static volatile boolean foreground;
    private static volatile long changedAt = SystemClock.elapsedRealtime();

    private final CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    private ForegroundMonitor() {
    }

    public static void setEnabled(boolean inForeground) {
        boolean changed = foreground != inForeground;
        foreground = inForeground;
        if (changed) {
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - changedAt;
            changedAt = now;
            for (ForegroundListener listener : INSTANCE.listeners) {
                listener.onStateChanged(inForeground, false, elapsed);
            }
        }
    }

    public static boolean isEnabled() {
        return foreground;
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    /** Adds {@code listener} and tells it the present state at once (its first call: {@code firstCall} true). */
    public void register(ForegroundListener listener) {
        listeners.add(listener);
        listener.onStateChanged(foreground, true, 0);
    }

    public void unregister(ForegroundListener listener) {
        listeners.remove(listener);
    }
}
