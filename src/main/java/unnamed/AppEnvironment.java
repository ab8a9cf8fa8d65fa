/*
 * Holds the process-wide Application and AppConfig in static fields and runs app startup from
 * init. Init must be called before the getters return anything but null. It sets up storage,
 * routing, lifecycle tracking and services in order, and pushes heavier setup onto delayed worker
 * tasks.
 */
package unnamed;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class AppEnvironment {
    private static Application application;

    private static AppConfig config;

    public static int getVersionCode() {
        return 338;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getDefaultKey() {
        return StringDecoder.decode("");
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static void init(final Application application, AppConfig config) {
        AppEnvironment.config = config;
        AppEnvironment.application = application;

        // MMKV must be initialized before any MMKV instance is used, so this runs before the
        // components started below.
        MMKV.initialize(application);

        if(NetworkGate.isEnabled()) {
            Router.openLog();
            Router.openDebug();
            Router.printStackTrace();
        }

        Router.init(application);

        // Runs two seconds after init on a worker thread, which keeps this setup off the startup
        // path; the crash-report task below is queued with a one-second delay instead.
        TaskDispatcher.postWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                DeferredInitializer.initialize(application);
            }
        }, 2000);

        ActivityLifecycleHelper.registerLifecycle(application);

        ServiceLocator.initialize(application);

        if(NetworkGate.isEnabled()) {
            TaskDispatcher.postWorkerDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportInitializer.init(application);
                }
            }, 1000);
        }

        ActivityLifecycleHelper.addListener(new AppLifecycleListener());
    }
}
