/*
 * Singleton that prefixes messages with a fixed tag and forwards them to the SDK client's debug
 * and error logs.
 */
package unnamed;

public class PcLogger {
    private static PcLogger INSTANCE = new PcLogger();

    private PcLogger() {
    }

    public static PcLogger getInstance() {
        return INSTANCE;
    }

    /**
     * 打印调试日志
     */
    public void logDebug(String message, Object... args) {
        // String.format runs before forwarding, so a message holding a format specifier with no
        // matching argument throws here.
        SdkClientProvider.getInstance().logDebug("[[MOBAPC]]" + String.format(message, args));
    }

    /**
     * 打印错误日志
     */
    public void logError(Throwable throwable) {
        SdkClientProvider.getInstance().logError(throwable, "%s", "[[MOBAPC]]");
    }
}
