// Stand-in for MobTech MobTools' SDK log (renamed into unnamed; com.mob is not served): reports go to the Android log.
package unnamed;

import android.util.Log;

public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    /** Logs {@code t} at the given level (MobTools: 1 = debug ... 6 = crash). */
    public void report(int level, Throwable t) {
        Log.println(level <= 1 ? Log.DEBUG : Log.WARN, "MobTools", Log.getStackTraceString(t));
    }
}
