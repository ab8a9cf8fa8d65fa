package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity and connection helpers.
 */
public final class DeviceUtils {

    private static final String PREFS = "device_identity";
    private static final String KEY_TOKEN = "device_token";

    private DeviceUtils() {
    }

    /** The IMEI when readable, otherwise the ANDROID_ID. */
    public static String getDeviceId(Context context) {
        String imei = DeviceInfo.getImei(context);
        return TextUtils.isEmpty(imei) ? AndroidIdProvider.getAndroidId(context) : imei;
    }

    /** A random id made on first use and kept in the app's data: stable for this install. */
    public static synchronized String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public static boolean isNetworkConnected(Context context) {
        return DeviceInfo.isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return DeviceInfo.isWifiConnected(context);
    }

    public static String getWifiName(Context context) {
        return DeviceInfo.getWifiSsid(context);
    }

    /** The SIM's phone number, or "" when it can't be read (no permission, no SIM). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }
}
