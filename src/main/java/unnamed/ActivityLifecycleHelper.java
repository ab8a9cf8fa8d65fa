/*
 * Forwards Android activity lifecycle events to a shared static list of listeners and keeps a
 * persisted count of started activities, so the app can tell when it enters or leaves the
 * foreground. registerLifecycle must run first. It resets the persisted values when the package
 * name matches the main one, then installs callbacks that log, record numbered tracking events and
 * update the count. The public notify methods call private dispatchers that loop over the same
 * list that addListener and removeListener change. Listeners hear onAppBackground only when a stop
 * brings the count to zero, and onAppForeground only when a start finds a persisted flag set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches activity lifecycle events to registered listeners and keeps a
 * persisted count of started activities.
 */
public class ActivityLifecycleHelper {
    private final static String countKey = EncodedStrings.decode("");
    private final static String pendingKey = EncodedStrings.decode("");
    /**
     * CopyOnWriteArrayList iteration works on a snapshot, so a listener added or removed inside a
     * callback raises no ConcurrentModificationException and only affects later dispatches.
     */
    private static CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private static void dispatchCreated(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            // addListener does not reject null and this list type accepts it, so every dispatch
            // loop skips null entries.
            if (listener != null) {
                listener.onActivityCreated(activity);
            }
        }
    }

    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity);

        void onAppForeground(Activity activity);

        void onAppBackground(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    public static void notifyCreated(Activity activity) {
        dispatchCreated(activity);
    }

    public static void notifyStarted(Activity activity) {
        dispatchStarted(activity);
    }

    public static void notifyStopped(Activity activity) {
        dispatchStopped(activity);
    }

    public static void notifyDestroyed(Activity activity) {
        dispatchDestroyed(activity);
    }

    private static void dispatchStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onAppForeground(activity);
            }
        }
    }

    public static void addListener(ActivityLifecycleListener listener) {
        // contains compares with equals, so a listener equal to one already registered is not
        // added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void registerLifecycle(Application application) {
        // Reset the persisted state only in the main process
        if (application.getPackageName().equals(AppInfo.getMainPackageName())) {
            // Zeroing the count and clearing the flag keeps values persisted by an earlier run
            // from skewing the first start and stop of this one.
            Prefs.putInt(countKey, 0);
            Prefs.putBoolean(pendingKey, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                notifyCreated(activity);
                EventTracker.track(EncodedStrings.decode(""), 1);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                notifyDestroyed(activity);

                EventTracker.track(EncodedStrings.decode(""), 6);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.d(EncodedStrings.decode(""), EncodedStrings.decode("") + activity.getClass().getCanonicalName());
                EventTracker.track(EncodedStrings.decode(""), 4);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.d(EncodedStrings.decode(""), EncodedStrings.decode("") + activity.getClass().getCanonicalName());
                EventTracker.track(EncodedStrings.decode(""), 3);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                DebugConfig.setDebugEnabled(true);
                LogUtil.d(EncodedStrings.decode(""), EncodedStrings.decode("") + activity.getClass().getCanonicalName());
                EventTracker.track(EncodedStrings.decode(""), 2);

                // Reads the persisted count, adds one and writes it back. With nothing started, 0
                // becomes 1, which the next check treats as the first visible activity and uses to
                // turn the foreground monitor on; a second start reads 2 and leaves it alone.
                Prefs.putInt(EncodedStrings.decode(""), Prefs.getInt(EncodedStrings.decode(""), 0) + 1);
                if (Prefs.getInt(EncodedStrings.decode(""), 0) == 1) {
                    ForegroundMonitor.setEnabled(true);
                }
                if (Prefs.getBoolean(EncodedStrings.decode(""), false)) {
                    LogUtil.d(EncodedStrings.decode(""), EncodedStrings.decode(""));
                    // The flag is cleared before listeners run, so another start before the next
                    // setting of the flag does not report the foreground again.
                    Prefs.putBoolean(EncodedStrings.decode(""), false);
                    notifyStarted(activity);
                    EventTracker.track(EncodedStrings.decode(""), 11);
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.d(EncodedStrings.decode(""), EncodedStrings.decode("") + activity.getClass().getCanonicalName());
                EventTracker.track(EncodedStrings.decode(""), 5);

                // A count of zero means no activity is started any more
                int current = Prefs.getInt(EncodedStrings.decode(""), 0) - 1;
                Prefs.putInt(EncodedStrings.decode(""), current);
                Prefs.putBoolean(EncodedStrings.decode(""), current == 0);
                if (current == 0) {
                    LogUtil.d(EncodedStrings.decode(""), EncodedStrings.decode(""));
                    notifyStopped(activity);
                    ForegroundMonitor.setEnabled(false);
                    EventTracker.track(EncodedStrings.decode(""), 12);
                }
            }
        });
    }

    private static void dispatchStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onAppBackground(activity);
            }
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * The search matches by identity (==), unlike the equals check in addListener. remove then
     * drops the first element equal to the match.
     */
    public static void removeListener(ActivityLifecycleListener listener) {
        ActivityLifecycleListener listenerResult = null;
        for (ActivityLifecycleListener l : listeners) {
            if (listener == l) {
                listenerResult = l;
                break;
            }
        }
        if (listenerResult != null) {
            listeners.remove(listenerResult);
        }
    }
}
