package unnamed;

/**
 * Holds the ad switches the product server sends; until it has sent them, ads are on.
 */
public final class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();

    private final Config config = new Config(true);

    private AdConfigHolder() {
    }

    public static AdConfigHolder get() {
        return INSTANCE;
    }

    public Config config() {
        return config;
    }

    public static final class Config {
        private final boolean sceneAdEnabled;

        public Config(boolean sceneAdEnabled) {
            this.sceneAdEnabled = sceneAdEnabled;
        }

        public boolean isSceneAdEnabled() {
            return sceneAdEnabled;
        }
    }
}
