package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's CrashReport (the served Bugly carries native code that can't load on a desktop JVM):
 * keeps the app id and channel it is started with; crashes are not reported anywhere.
 */
public class CrashReport {
    private static volatile String appId;
    private static volatile UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    /** True once {@link #initCrashReport} ran. */
    public static boolean isInitialized() {
        return strategy != null;
    }

    public static class UserStrategy {
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public String getAppChannel() {
            return appChannel;
        }
    }
}
