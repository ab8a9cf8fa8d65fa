package unnamed;

import android.app.Activity;
import android.util.Log;

/** Notes that an ad page came to the front (analytics); written to logcat only. */
public final class AdResumeHelper {
    private AdResumeHelper() {
    }

    public static void track(Activity activity) {
        Log.d("AdResumeHelper", "resumed " + (activity == null ? null : activity.getLocalClassName()));
    }
}
