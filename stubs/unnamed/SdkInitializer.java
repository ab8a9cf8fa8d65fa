package unnamed;

/**
 * Stand-in for the nfgame H5-game SDK's internal set-up step (SDK not served): nothing to set up.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void initialize() {
    }
}
