package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Decides the hot-start splash ad: when the app comes back after being in the background long enough, it opens
 * the launch-ad page. "Skip" is set while that page (or another launch page) is on screen.
 */
public final class ActivityLifecycleGuard {
    private static final String TAG = "ActivityLifecycleGuard";
    private static final String LAUNCH_AD_PATH = "/launch/LaunchAdActivity";
    private static final String EXTRA_BACK_FROM_HOT = "BACK_INDEX_FROM_HOT_TYPE";
    /** Minimum time in the background before the hot-start ad is shown. */
    private static final long HOT_START_INTERVAL_MS = 30_000L;

    private static final ActivityLifecycleGuard INSTANCE = new ActivityLifecycleGuard();

    private volatile boolean skipNextCheck;
    private volatile boolean checkEnabled;
    private volatile long backgroundTime;

    private ActivityLifecycleGuard() {
    }

    public static ActivityLifecycleGuard getInstance() {
        return INSTANCE;
    }

    public void setSkipNextCheck(boolean skip) {
        skipNextCheck = skip;
    }

    /** An ad page is on screen: other ads (home pop-ups) wait. */
    public boolean shouldBlockAd() {
        return skipNextCheck;
    }

    public boolean getCheckEnabled() {
        return checkEnabled;
    }

    public void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    /** The app went to the background. */
    public void onActivityPaused(Activity activity) {
        backgroundTime = System.currentTimeMillis();
    }

    /** The app came back to the foreground on {@code activity}: show the hot-start ad when due. */
    public void checkLoginAndNavigate(Activity activity) {
        long away = System.currentTimeMillis() - backgroundTime;
        if (activity == null || activity.isFinishing() || backgroundTime == 0L
                || away < HOT_START_INTERVAL_MS || AdStateHelper.isAdDisabled(activity)) {
            Log.d(TAG, "no hot-start ad, away " + away + " ms");
            skipNextCheck = false;
            return;
        }
        Router.getInstance().buildPath(LAUNCH_AD_PATH)
                .withBoolean(EXTRA_BACK_FROM_HOT, true)
                .navigation(activity);
    }
}
