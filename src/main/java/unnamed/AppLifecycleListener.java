package unnamed;

import android.app.Activity;

/**
 * Logs the app's foreground/background changes that {@link ActivityLifecycleHelper} reports.
 */
public class AppLifecycleListener implements ActivityLifecycleHelper.ActivityLifecycleListener {

    private static final String TAG = "AppLifecycle";

    @Override
    public void onActivityCreated(Activity activity) {
    }

    /** Called when the app comes back to the foreground. */
    @Override
    public void onAppForeground(Activity activity) {
        LogUtil.d(TAG, "foreground: " + activity.getClass().getName());
    }

    /** Called when the app's last started activity stops. */
    @Override
    public void onAppBackground(Activity activity) {
        LogUtil.d(TAG, "background: " + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
