package unnamed;

/**
 * The user's attribution verdict: whether the user came in naturally (not from an ad campaign).
 * Until an attribution result is known the user counts as non-natural (as {@code UserSettings} does).
 */
public final class AttributionManager {

    private static final AttributionManager INSTANCE = new AttributionManager();

    private volatile boolean natureUser;

    private AttributionManager() {
    }

    public static AttributionManager getInstance() {
        return INSTANCE;
    }

    public boolean isNatureUser() {
        return natureUser;
    }
}
