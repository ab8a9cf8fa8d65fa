package unnamed;

/** The app's feature switch, turned on once the SDK start ran with a channel. */
public final class FeatureSwitch {
    private static volatile boolean enabled;

    private FeatureSwitch() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
