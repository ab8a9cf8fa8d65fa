package unnamed;

import android.os.SystemClock;
import android.util.Log;

/** Notes when the splash-ad wait (progress bar) starts. */
public final class StartupMonitor {
    private static long progressStart;

    private StartupMonitor() {
    }

    public static void onProgressStart() {
        progressStart = SystemClock.elapsedRealtime();
        Log.d("StartupMonitor", "splash progress started at " + progressStart);
    }
}
