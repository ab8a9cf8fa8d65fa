package com.obraren.sceneadsdk.adcore.global;

/** The kind of ad a loader delivers, whatever network it comes from. */
public enum AdSourceType {
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    SPLASH,
    BANNER,
    FULL_VIDEO,
    OTHER,
    ERROR
}
