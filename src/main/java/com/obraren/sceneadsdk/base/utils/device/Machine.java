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

    /**
     * The device's IMEI, or an empty string: it needs READ_PHONE_STATE and, from Android 10 on, a privileged
     * permission that an app doesn't get.
     */
    public static String getIMEI(Context context) {
        if (context == null || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                || context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            android.telephony.TelephonyManager tm =
                    (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkOK(Context context) {
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The WebView's user agent, or an empty string when it can't be had. */
    public static String getUserAgentWeb() {
        try {
            return android.webkit.WebSettings.getDefaultUserAgent(SceneAdSdk.getApplication());
        } catch (Exception e) {
            return "";
        }
    }

    /** The HTTP stack's user agent (the system property http.agent), or an empty string. */
    public static String getUserAgentHttp() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }
}
