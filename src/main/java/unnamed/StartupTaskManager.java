package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Start tasks run once per process after the audit check: outside review mode, the screen-on pull-up receiver
 * is registered (when the pull-up switch is on). Then the callback, if any, runs.
 */
public final class StartupTaskManager {
    private static final String TAG = "StartupTaskManager";
    private static boolean done;

    private StartupTaskManager() {
    }

    public static void run(Activity activity, Runnable onDone) {
        if (!done && activity != null) {
            done = true;
            if (!AdStateHelper.isReviewMode(activity) && PullUpSwitch.INSTANCE.isEnabled()) {
                try {
                    PullUpManager.getInstance().registerReceiver(activity);
                } catch (RuntimeException e) {
                    Log.w(TAG, "pull-up receiver not registered", e);
                }
            }
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}
