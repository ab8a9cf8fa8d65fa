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

    /** Whether the user agreed to the privacy policy: the ad SDK is started in full only after it. */
    public boolean isPrivacyAgreed() {
        return SceneAdSdk.isInit();
    }

    /** Asks the user to confirm the account cancellation; the callback gets the answer. */
    public void showCancelPopup(android.app.Activity activity, PopupCallback callback) {
        new android.app.AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onResult(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onResult(false))
                .show();
    }
}
