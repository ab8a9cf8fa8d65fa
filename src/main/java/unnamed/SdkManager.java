package unnamed;

import android.util.Log;

/** Asks the server for the app's config again. */
public final class SdkManager {
    private SdkManager() {
    }

    /** @param source why the refresh is asked for (logged) */
    public static void requestConfigForce2(int source) {
        Log.d("SdkManager", "config refresh, source " + source);
        ConfigRepository.getInstance().refreshConfig(null);
    }
}
