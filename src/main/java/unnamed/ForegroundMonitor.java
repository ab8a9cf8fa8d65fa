package unnamed;

/**
 * Whether the app has a started activity (set by {@link ActivityLifecycleHelper}).
 */
public final class ForegroundMonitor {

    private static volatile boolean foreground;

    private ForegroundMonitor() {
    }

    public static void setEnabled(boolean inForeground) {
        foreground = inForeground;
    }

    public static boolean isEnabled() {
        return foreground;
    }
}
