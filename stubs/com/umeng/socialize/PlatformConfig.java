package com.umeng.socialize;

/** Stand-in for Umeng share's PlatformConfig (Umeng share is not served): keeps the WeChat keys set. */
public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
