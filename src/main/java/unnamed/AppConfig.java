package unnamed;

public class AppConfig {
    public static String appKey;
    public static String deviceId;
    public static boolean enabled;
    public static int maxRetries;
    public static long lastSyncTime;
    public static int retryCount;
}
