package com.mcto.sspsdk;

/** Stand-in for iQiyi's banner styles (com.mcto.sspsdk, not served). */
public enum QyBannerStyle {
    QYBANNER_FULL
}
