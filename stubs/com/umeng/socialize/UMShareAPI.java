package com.umeng.socialize;

import android.content.Context;

/** Stand-in for Umeng share's UMShareAPI (Umeng share is not served): keeps the config it is given; shares nothing. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }
}
