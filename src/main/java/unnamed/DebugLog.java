package unnamed;

import android.util.Log;

public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
