package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/** MobTech MobTools' device helper as ActivityLifecycleMonitor uses it: the process's ActivityThread. */
public final class InstrumentationHelper {
    private static Context appContext;

    private InstrumentationHelper() {
    }

    /** Keeps the application context for later calls. */
    public static void prepare(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** The process's android.app.ActivityThread (ActivityThread.currentActivityThread()). */
    public static Object getActivityThread() throws Throwable {
        Method current = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread");
        return current.invoke(null);
    }
}
