package unnamed;

import android.content.Context;
import android.util.Log;

/** Reports where a launch led (analytics); written to logcat only. */
public final class LaunchReporter {
    private LaunchReporter() {
    }

    public static void report(Context context, String event, String value) {
        Log.d("LaunchReporter", event + " " + value);
    }
}
