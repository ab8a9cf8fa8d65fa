package com.nfgame.sdk;

import android.app.Activity;
import android.content.Context;

import com.nfgame.opensdk.AppUserInfo;

import unnamed.InitCallback;

/**
 * Stand-in for the nfgame H5-game SDK's core (SDK not served): keeps the init config and the user info; pay does
 * nothing.
 */
public final class GameSdkCore {
    private static volatile InitCallback config;
    private static volatile AppUserInfo userInfo;

    private GameSdkCore() {
    }

    public static void init(Context context, InitCallback initConfig) {
        config = initConfig;
    }

    public static InitCallback getConfig() {
        return config;
    }

    public static void pay(Activity activity, int amount, String orderNo, String title) {
    }

    public static void uploadUserInfo(Context context, AppUserInfo info) {
        userInfo = info;
    }
}
