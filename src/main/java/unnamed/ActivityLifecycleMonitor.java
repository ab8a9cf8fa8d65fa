/*
 * Fans out activity lifecycle events to registered ActivityListener objects. The first getInstance
 * call picks the event source. On API 14 or newer it registers
 * Application.ActivityLifecycleCallbacks. On older versions it swaps ActivityThread's
 * Instrumentation, through reflection, for a subclass that forwards each call and then notifies.
 * Both sources go through the static dispatch helpers and notify methods into forEachListener, and
 * the listener set is the only shared state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;

public class ActivityLifecycleMonitor {

    /**
     * On the Instrumentation path, each method runs after the original Instrumentation has handled
     * that lifecycle step.
     */
    public interface ActivityListener {
        void onSaveInstanceState(Activity activity, Bundle outState);

        void onPause(Activity activity);

        void onStop(Activity activity);

        void onResume(Activity activity);

        void onCreate(Activity activity, Bundle savedInstanceState);

        void onDestroy(Activity activity);

        void onStart(Activity activity);
    }

    /**
     * Created once; the event source registered by its constructor is never unregistered in this
     * class.
     */
    private static ActivityLifecycleMonitor instance;

    /**
     * A HashSet, so adding the same listener twice keeps one entry and it is notified once per
     * event; delivery order is not defined.
     */
    private HashSet<ActivityListener> listeners = new HashSet<ActivityListener>();

    private ActivityLifecycleMonitor(Context context) {
        // 14 is the API level where Application.registerActivityLifecycleCallbacks exists.
        if (Build.VERSION.SDK_INT >= 14) {
            registerLifecycleCallbacks(context);
        } else {
            hookInstrumentation(context);
        }
    }

    /**
     * Lets each notify method hand its one listener call to forEachListener.
     */
    public interface ListenerCall {
        void invoke(ActivityListener listener);
    }

    private void forEachListener(ListenerCall call) {
        try {
            ActivityListener[] array;
            synchronized (listeners) {
                // The snapshot is copied under the lock so listeners can add or remove themselves
                // during delivery without a ConcurrentModificationException. Their changes take
                // effect from the next event.
                array = listeners.toArray(new ActivityListener[listeners.size()]);
            }

            for (ActivityListener l : array) {
                // Skips a null entry, which addListener(null) could put in the set.
                if (l != null) {
                    call.invoke(l);
                }
            }
        } catch (Throwable throwable) {
            // A throw from one listener stops delivery to the rest of the snapshot for this event;
            // it is only logged, so the lifecycle step itself continues.
            SdkClientProvider.getInstance().logWarn(throwable);
        }
    }

    /**
     * Static forwarding helpers, called from both anonymous source classes, that pass straight to
     * the instance's notify methods.
     */
    private static void dispatchCreate(ActivityLifecycleMonitor monitor, Activity activity, Bundle savedInstanceState) {
        monitor.notifyCreate(activity, savedInstanceState);
    }

    private static void dispatchDestroy(ActivityLifecycleMonitor monitor, Activity activity) {
        monitor.notifyDestroy(activity);
    }

    private static void dispatchPause(ActivityLifecycleMonitor monitor, Activity activity) {
        monitor.notifyPause(activity);
    }

    private static void dispatchResume(ActivityLifecycleMonitor monitor, Activity activity) {
        monitor.notifyResume(activity);
    }

    private static void dispatchSaveInstanceState(ActivityLifecycleMonitor monitor, Activity activity, Bundle outState) {
        monitor.notifySaveInstanceState(activity, outState);
    }

    private static void dispatchStart(ActivityLifecycleMonitor monitor, Activity activity) {
        monitor.notifyStart(activity);
    }

    private static void dispatchStop(ActivityLifecycleMonitor monitor, Activity activity) {
        monitor.notifyStop(activity);
    }

    /**
     * Synchronized so concurrent first calls build a single monitor; the context passed on any
     * later call is ignored.
     */
    public static synchronized ActivityLifecycleMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityLifecycleMonitor(context);
        }

        return instance;
    }

    private void hookInstrumentation(Context context) {
        try {
            // Must run before getActivityThread; the current mInstrumentation is then read and
            // replaced.
            InstrumentationHelper.prepare(context);
            Object activityThread = InstrumentationHelper.getActivityThread();
            // Kept so the replacement can delegate each call to it by reflection; when it is null,
            // the base Instrumentation implementation runs instead.
            final Object originalInstrumentation = ReflectUtils.getField(activityThread, "mInstrumentation");

            Instrumentation mInstrumentation = new Instrumentation() {
                @Override
                public void callActivityOnCreate(Activity activity, Bundle icicle) {
                    if (null != originalInstrumentation) {
                        try {
                            // A failure in the original call is swallowed, and listeners are still
                            // notified below.
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnCreate", activity, icicle);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnCreate(activity, icicle);
                    }
                    // Listeners see create only after the activity's own creation handling has
                    // run.
                    dispatchCreate(ActivityLifecycleMonitor.this, activity, icicle);
                }

                @Override
                public void callActivityOnDestroy(Activity activity) {
                    if (null != originalInstrumentation) {
                        try {
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnDestroy", activity);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnDestroy(activity);
                    }
                    dispatchDestroy(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnPause(Activity activity) {
                    if (null != originalInstrumentation) {
                        try {
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnPause", activity);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnPause(activity);
                    }
                    dispatchPause(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnResume(Activity activity) {
                    if (null != originalInstrumentation) {
                        try {
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnResume", activity);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnResume(activity);
                    }
                    dispatchResume(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
                    if (null != originalInstrumentation) {
                        try {
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnSaveInstanceState", activity, outState);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnSaveInstanceState(activity, outState);
                    }
                    dispatchSaveInstanceState(ActivityLifecycleMonitor.this, activity, outState);
                }

                @Override
                public void callActivityOnStart(Activity activity) {
                    if (null != originalInstrumentation) {
                        try {
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnStart", activity);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnStart(activity);
                    }
                    dispatchStart(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnStop(Activity activity) {
                    if (null != originalInstrumentation) {
                        try {
                            ReflectUtils.invokeMethod(originalInstrumentation, "callActivityOnStop", activity);
                        } catch (Throwable e) {
                            // igore original init
                        }
                    } else {
                        super.callActivityOnStop(activity);
                    }
                    dispatchStop(ActivityLifecycleMonitor.this, activity);
                }
            };
            // From here on, ActivityThread's lifecycle calls go through the replacement. A failure
            // before this point leaves the original in place and is only logged.
            ReflectUtils.setField(activityThread, "mInstrumentation", mInstrumentation);
        } catch (Throwable throwable) {
            SdkClientProvider.getInstance().logWarn(throwable);
        }
    }

    private void registerLifecycleCallbacks(Context context) {
        try {
            // Needs the application context to be an Application; a ClassCastException is caught
            // and logged, and no source is registered.
            Application application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    dispatchCreate(ActivityLifecycleMonitor.this, activity, savedInstanceState);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    dispatchDestroy(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    dispatchPause(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    dispatchResume(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    dispatchSaveInstanceState(ActivityLifecycleMonitor.this, activity, outState);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    dispatchStart(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    dispatchStop(ActivityLifecycleMonitor.this, activity);
                }
            });
        } catch (Throwable throwable) {
            SdkClientProvider.getInstance().logWarn(throwable);
        }
    }

    private void notifyDestroy(final Activity activity) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onDestroy(activity);
            }
        });
    }

    private void notifyCreate(final Activity activity, final Bundle bundle) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onCreate(activity, bundle);
            }
        });
    }

    private void notifyPause(final Activity activity) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onPause(activity);
            }
        });
    }

    private void notifyResume(final Activity activity) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onResume(activity);
            }
        });
    }

    private void notifyStart(final Activity activity) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onStart(activity);
            }
        });
    }

    private void notifySaveInstanceState(final Activity activity, final Bundle bundle) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onSaveInstanceState(activity, bundle);
            }
        });
    }

    private void notifyStop(final Activity activity) {
        forEachListener(new ListenerCall() {
            @Override
            public void invoke(ActivityListener listener) {
                listener.onStop(activity);
            }
        });
    }

    /**
     * Uses the same lock as the snapshot in forEachListener; a listener added during delivery
     * first sees the next event.
     */
    public void addListener(ActivityListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
