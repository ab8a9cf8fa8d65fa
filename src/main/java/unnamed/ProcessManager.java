package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Ends the background processes of apps (memory junk). */
public class ProcessManager {
    private static ProcessManager instance;

    private ProcessManager() {
    }

    public static synchronized ProcessManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessManager();
        }
        return instance;
    }

    /** Kills the background processes of each package; {@code timeout} is how long the caller is ready to wait (ms). */
    public void killProcesses(List<String> packageNames, int timeout) {
        ActivityManager am = (ActivityManager) com.lorvaria.base.CommonApp.getInstance().getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || packageNames == null) {
            return;
        }
        for (String pkg : packageNames) {
            if (pkg != null && !pkg.isEmpty()) {
                am.killBackgroundProcesses(pkg);
            }
        }
    }
}
