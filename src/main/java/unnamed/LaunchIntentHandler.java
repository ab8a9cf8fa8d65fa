package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Looks at the intent the launch screen was started with: a deep-link Uri in it is kept as the pending route,
 * opened by {@link #handlePending()}.
 */
public final class LaunchIntentHandler {
    private static final String TAG = "LaunchIntentHandler";
    private static Uri pendingUri;

    private LaunchIntentHandler() {
    }

    public static void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        Log.d(TAG, "launch action=" + intent.getAction() + " data=" + intent.getData());
        Uri data = intent.getData();
        if (data != null) {
            pendingUri = data;
        }
    }

    /** Opens the route kept by {@link #handle(Intent)}, once. */
    public static void handlePending() {
        Uri uri = pendingUri;
        pendingUri = null;
        if (uri != null) {
            Router.getInstance().buildUri(uri).navigation();
        }
    }
}
