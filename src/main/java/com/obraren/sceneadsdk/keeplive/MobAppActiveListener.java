package com.obraren.sceneadsdk.keeplive;

/**
 * Whether the app was brought up by MobTech's app-wakeup (MobLink) rather than by the user. MobTech's SDK is not in
 * this build, so nothing ever marks such a start.
 */
public final class MobAppActiveListener {
    private static volatile boolean activeByMob;

    private MobAppActiveListener() {
    }

    public static boolean isActiveByMob() {
        return activeByMob;
    }

    public static void setActiveByMob(boolean value) {
        activeByMob = value;
    }
}
