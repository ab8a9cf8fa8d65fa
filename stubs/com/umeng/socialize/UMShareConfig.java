package com.umeng.socialize;

/** Stand-in for Umeng share's UMShareConfig (Umeng share is not served): holds the one switch set. */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
