package unnamed;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

/** Measures the app's start: from {@link #start()} to the first {@link #end()}. */
public final class AppLifecycleMonitor {
    private static final String TAG = "AppLifecycleMonitor";

    private final Application application;
    private long startTime;
    private boolean ended;

    private AppLifecycleMonitor(Application application) {
        this.application = application;
    }

    public static AppLifecycleMonitor of(Application application) {
        return new AppLifecycleMonitor(application);
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        ended = false;
    }

    public void end() {
        if (ended || startTime == 0L) {
            return;
        }
        ended = true;
        Log.d(TAG, application.getPackageName() + " first activity started after "
                + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
