package com.baidu.mobads.sdk.api;

/**
 * Part of the stand-in for Baidu's ad SDK (com.baidu.mobads, not served): every bid of the stand-in is
 * {@link #ECPM_LEVEL}. Its posting and placeholder view are {@link unnamed.AdStandIn}'s.
 */
final class BaiduStandIn {
    static final String ECPM_LEVEL = "50";

    private BaiduStandIn() {
    }
}
