package unnamed;

/** The ad config of the app; no server ad config is fetched in this build, so it holds the plain defaults. */
public final class AdConfigProvider {
    private static final AdConfigProvider INSTANCE = new AdConfigProvider();

    private final AdConfig config = new AdConfig();

    private AdConfigProvider() {
    }

    public static AdConfigProvider getInstance() {
        return INSTANCE;
    }

    public AdConfig getConfig() {
        return config;
    }

    public static class AdConfig {
        private boolean pageTrackingEnabled;
        private String ksAppId = "";

        /** Whether the splash page reports which page it was opened from. */
        public boolean isPageTrackingEnabled() {
            return pageTrackingEnabled;
        }

        public String getKsAppId() {
            return ksAppId;
        }
    }
}
