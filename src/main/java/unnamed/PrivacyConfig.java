package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * Whether the nature-channel pre-judgement may be asked of the server before the user's full privacy consent (the
 * device activation waits for the consent). On until a pre-judgement names the user a non-nature user: from then on
 * the device activation answers the attribution.
 */
public final class PrivacyConfig {
    private static final String FILE = "sdk_privacy_config";
    private static final String KEY_AGREED = "prejudge_agreed";

    private static final PrivacyConfig INSTANCE = new PrivacyConfig();

    private Boolean agreed;

    private PrivacyConfig() {
    }

    public static PrivacyConfig getInstance() {
        return INSTANCE;
    }

    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(SceneAdSdk.getApplication(), FILE);
    }

    public synchronized boolean isAgreed() {
        if (agreed == null) {
            agreed = SceneAdSdk.getApplication() == null || prefs().getBoolean(KEY_AGREED, true);
        }
        return agreed;
    }

    /** Sets the state; {@code save} keeps it for the next starts too. */
    public synchronized void setAgreedState(boolean agreed, boolean save) {
        this.agreed = agreed;
        if (save && SceneAdSdk.getApplication() != null) {
            prefs().putBoolean(KEY_AGREED, agreed);
        }
    }
}
