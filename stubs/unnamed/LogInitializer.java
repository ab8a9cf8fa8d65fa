package unnamed;

/**
 * Stand-in for MobTech MobTools' log start-up that NLog (AdLogger) runs in its static block (com.mob is not served).
 * There is nothing to set up on this host: AdLogger then writes through the collector set on it (LogCollector).
 */
public final class LogInitializer {
    private LogInitializer() {
    }

    public static void initialize() {
    }
}
