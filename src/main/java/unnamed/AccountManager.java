package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The user's consent state as the analytics code asks it. Its callers (SensorsEventTracker) hold events back and read
 * no device id while this answers true, so it answers whether the app is still waiting for the privacy consent: true
 * until the ad SDK has been started in full (SceneAdSdk.init runs after the consent).
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyGranted() {
        return !SceneAdSdk.isInit();
    }
}
