package unnamed;

import android.util.Log;

/** Asks the server for the app's config again. */
public final class SdkManager {
    private SdkManager() {
    }

    /** @param source why the refresh is asked for (logged) */
    public static void requestConfigForce(int source) {
        Log.d("SdkManager", "config refresh, source " + source);
        ConfigRepository.getInstance().refreshConfig(null);
    }

    private static volatile boolean unlockOldStyle;
    private static volatile boolean reserved;
    private static volatile boolean sysShowFlowAd;
    private static volatile boolean newSceneOsEnable;
    private static volatile ShownCountHandler shownCountHandler;

    /** Told each time an SDK scene (lock screen, pop-up) was shown. */
    public interface ShownCountHandler {
        void onShown(int value);
    }

    public static void setUnlockOldStyle(boolean value) {
        unlockOldStyle = value;
    }

    public static void reserved(boolean value) {
        reserved = value;
    }

    public static void setShownCountHandler(ShownCountHandler handler) {
        shownCountHandler = handler;
    }

    /** Hands a shown scene to the app's handler. */
    public static void notifyShown(int value) {
        ShownCountHandler handler = shownCountHandler;
        if (handler != null) {
            handler.onShown(value);
        }
    }

    public static void setSysShowFlowAd(boolean value) {
        sysShowFlowAd = value;
    }

    public static void setNewSceneOsEnable(boolean value) {
        newSceneOsEnable = value;
    }

    /** Asks the server for the app's config. */
    public static void requestConfig() {
        ConfigRepository.getInstance().refreshConfig(null);
    }
}
