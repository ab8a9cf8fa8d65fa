package unnamed;

/**
 * The user's attribution verdict: whether the user came in naturally (not from an ad campaign).
 * Until an attribution result is known the user counts as non-natural (as {@code UserSettings} does).
 */
public final class AttributionManager {

    private static final AttributionManager INSTANCE = new AttributionManager();

    private volatile boolean natureUser;
    private volatile boolean privacyAgreed;

    private AttributionManager() {
    }

    public static AttributionManager getInstance() {
        return INSTANCE;
    }

    public boolean isNatureUser() {
        return natureUser;
    }

    /** The user's answer to the privacy policy (a finished WeChat login counts as agreeing, a failed one not). */
    public void onPrivacyResult(boolean agreed) {
        privacyAgreed = agreed;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }
}
