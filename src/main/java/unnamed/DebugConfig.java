/*
 * Holds fixed build constants plus a debug switch that starts at DEBUG and can be changed at run
 * time.
 */
package unnamed;

/**
 * Debug调试开关配置
 */
public final class DebugConfig {

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 是否是debug模式
     */
    public static final boolean DEBUG = false;

    /**
     * debugtools拓展包名
     */
    public static final String DEBUG_TOOLS_PACKAGE = "com.obraren.debugtools";

    /**
     * volatile so a change made on one thread is seen by reads on other threads.
     */
    private static volatile boolean debugEnabled = DEBUG;

    /**
     * Debug switch set at run time.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

}
