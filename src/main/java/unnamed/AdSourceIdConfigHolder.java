package unnamed;

/**
 * Access to the ad networks' server configs; the same store as {@link AdSourceConfigs}.
 */
public final class AdSourceIdConfigHolder {

    private AdSourceIdConfigHolder() {
    }

    public static AdSourceConfigs getInstance() {
        return AdSourceConfigs.getInstance();
    }
}
