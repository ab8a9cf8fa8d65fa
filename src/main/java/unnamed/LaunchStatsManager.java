package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the app's launches and keeps the first and the last launch time. */
public final class LaunchStatsManager {
    private static final String PREFS = "launch_stats";

    private final SharedPreferences prefs;

    private LaunchStatsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LaunchStatsManager getInstance(Context context) {
        return new LaunchStatsManager(context);
    }

    public void recordLaunch() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit()
                .putInt("launch_count", getLaunchCount() + 1)
                .putLong("last_launch_time", now);
        if (prefs.getLong("first_launch_time", 0L) == 0L) {
            editor.putLong("first_launch_time", now);
        }
        editor.apply();
    }

    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }
}
