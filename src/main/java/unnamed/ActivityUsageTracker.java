/*
 * Measures how long one target activity stays in use and how many times per day it is opened, then
 * hands both figures to a WorkManager job. Lifecycle callbacks drive the state. The first resume
 * of the target activity creates a UsageTimer whose FlushTask uploads the elapsed time and then
 * resets the session. A pause with activityNum 0 marks the session stopped and pauses the timer,
 * and a later resume restarts timing. The daily count and its day of year persist in shared
 * preferences and reset when the day changes, while the timing fields are shared by the callbacks
 * and the timer task.
 */
package unnamed;

import android.app.Activity;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obraren.sceneadsdk.activityUsageTimeUpload.UploadWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Calendar;

public class ActivityUsageTracker {
    public static final String TAG = StringDecoder.decode("");
    public static final String KEY_USAGE_MS = StringDecoder.decode("");
    public static final String KEY_OPEN_COUNT = StringDecoder.decode("");
    /**
     * Substrings matched against an activity's simple class name; an activity that matches never
     * stops or restarts the session.
     */
    public static final String[] SKIPPED_ACTIVITY_NAMES = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Passed to the timer's schedule call as the first delay (60 000) and the repeat period (180
     * 000) of FlushTask.
     */
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    private static final int PERIOD_MS = 3 * 60 * 1000;

    private final String activityClassName;
    private final Runnable uploadTask;
    /**
     * Zero until timing starts; set to the current time on a restart or on a tick during a running
     * session, and back to zero on a tick after a stop.
     */
    private long sessionStartMs;
    private long elapsedMs;
    /**
     * Set when the session is stopped on a pause; read by the next tick and the next resume to
     * detect an interrupted window.
     */
    private boolean wasStopped;
    private int dailyCount;
    private int lastDay;
    private SharePrefenceUtils prefs;
    private UsageTimer timer;

    public static void flushUsage(ActivityUsageTracker tracker) {
        tracker.upload();
    }

    public static Runnable getUploadTask(ActivityUsageTracker tracker) {
        return tracker.uploadTask;
    }

    public ActivityUsageTracker(String activityClassName) {
        this.activityClassName = activityClassName;
        this.uploadTask = () -> onTimerTick();
        this.sessionStartMs = 0L;
        this.elapsedMs = 0L;
        this.wasStopped = false;
        loadPrefs();
    }

    private void loadPrefs() {
        prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        lastDay = prefs.getInt(StringDecoder.decode(""));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day other than today starts the count from zero; the reset stays in memory
        // until savePrefs runs.
        if (lastDay != currentDay) {
            dailyCount = 0;
            lastDay = currentDay;
        }
    }

    private void savePrefs() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), lastDay);
    }

    private void updateSessionStart() {
        // After a stop, the start is cleared so the next resume takes its restart branch instead
        // of extending the old window.
        if (wasStopped) {
            wasStopped = false;
            sessionStartMs = 0L;
        } else {
            sessionStartMs = System.currentTimeMillis();
        }
        elapsedMs = 0L;
    }

    /**
     * Example: a start of 1 000 and a current time of 61 000 give 60 000.
     */
    private long currentElapsed() {
        return System.currentTimeMillis() - sessionStartMs;
    }

    /**
     * Truncates, so 125 999 ms gives 125.
     */
    private int elapsedSeconds() {
        return (int) (elapsedMs / 1000);
    }

    private boolean isSkippedActivity(String simpleName) {
        for (String name : SKIPPED_ACTIVITY_NAMES) {
            // Uses contains, not equals, so any simple name holding an entry matches.
            if (simpleName.contains(name)) return true;
        }
        return false;
    }

    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(activityClassName);
    }

    private boolean hasTimer() {
        return timer != null;
    }

    /**
     * On a new day the count becomes 1 even when increment is false; for example, lastDay 100 and
     * today 101 give count 1 and lastDay 101.
     */
    private void updateDailyCount(boolean increment) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == currentDay) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            lastDay = currentDay;
        }
    }

    private void onTimerTick() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // Starts a new measuring window after each flush, so each upload covers the time since the
        // previous tick or restart.
        updateSessionStart();
    }

    private void upload() {
        Data.Builder dataBuilder = new Data.Builder();
        // Elapsed time and the day's count are brought up to date and saved before the worker
        // input is built.
        elapsedMs = currentElapsed();
        updateDailyCount(false);
        savePrefs();
        dataBuilder.putInt(KEY_USAGE_MS, (int) elapsedMs);
        dataBuilder.putInt(KEY_OPEN_COUNT, dailyCount);
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(dataBuilder.build())
                .build();
        WorkManager.getInstance(SceneAdSdk.getApplication()).enqueue(work);
    }

    public class FlushTask implements Runnable {
        @Override
        public void run() {
            ActivityUsageTracker.flushUsage(ActivityUsageTracker.this);
            // Uploads first and then resets through uploadTask; with the calls reversed, upload
            // would measure from the just-reset start.
            ThreadUtils.runInUIThread(ActivityUsageTracker.getUploadTask(ActivityUsageTracker.this));
        }
    }

    public void onTargetActivityOpened(Activity activity) {
        if (isTargetActivity(activity)) {
            updateDailyCount(true);
            savePrefs();
        }
    }

    public void onActivityPaused(Activity activity, int activityNum) {
        // Pauses that arrive before the timer exists, when the target was never resumed, are
        // ignored.
        if (!hasTimer()) return;
        elapsedMs = currentElapsed();
        // Only a pause with activityNum 0 stops the session; other pauses just refresh elapsedMs.
        if (activityNum == 0) {
            String simpleName = activity.getClass().getSimpleName();
            if (isSkippedActivity(simpleName)) {
                LogUtils.logw(TAG, StringDecoder.decode("") + activity.getClass().getSimpleName());
                return;
            } else {
                LogUtils.logi(TAG, StringDecoder.decode(""));
                wasStopped = true;
                timer.pause();
            }
        }
        LogUtils.logi(TAG, StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode(""));
    }

    public void onActivityResumed(Activity activity, int activityNum) {
        // The timer is created once, on the first resume of the target activity, and later resumes
        // reuse it.
        if (timer == null && isTargetActivity(activity)) {
            timer = new UsageTimer();
            timer.schedule(new FlushTask(), INITIAL_DELAY_MS, PERIOD_MS);
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }
        if (!hasTimer()) return;
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // A running session only refreshes elapsedMs; a fresh or stopped one (start 0 or
        // wasStopped) restarts timing and resumes the timer unless the activity is skipped.
        if (sessionStartMs != 0L && !wasStopped) {
            elapsedMs = currentElapsed();
            LogUtils.logi(TAG, StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode(""));
        } else {
            String simpleName = activity.getClass().getSimpleName();
            if (isSkippedActivity(simpleName)) {
                LogUtils.logw(TAG, StringDecoder.decode("") + simpleName);
            } else {
                wasStopped = false;
                sessionStartMs = System.currentTimeMillis();
                if (timer != null) {
                    timer.resume();
                }
                LogUtils.logi(TAG, StringDecoder.decode(""));
            }
        }
    }
}
