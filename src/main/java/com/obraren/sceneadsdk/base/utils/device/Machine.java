package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.provider.Settings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Device identifiers.
 */
public final class Machine {

    private Machine() {
    }

    /**
     * The device's ANDROID_ID, or an empty string when it may not or cannot be read.
     */
    public static String getDeviceAndroidId(Context context) {
        if (context == null || SceneAdSdk.isDisableAndroidId()) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's Android id (same as {@link #getDeviceAndroidId}). */
    public static String getAndroidId(Context context) {
        return getDeviceAndroidId(context);
    }
}
