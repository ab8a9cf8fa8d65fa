package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** The app's side of the SDK lock screen. */
public final class LockScreenManager {
    private LockScreenManager() {
    }

    /** Turns the lock screen off. */
    public static void close() {
        SceneAdSdk.lockScreen().setEnable(false);
    }
}
