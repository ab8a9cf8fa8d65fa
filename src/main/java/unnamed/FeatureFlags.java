package unnamed;

/** Debug switches of the SDK start: the debug build and its logging. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean getDebugEnabled() {
        return DebuggableBuild.isDebug();
    }

    public static boolean getLogEnabled() {
        return NetworkGate.isEnabled();
    }
}
