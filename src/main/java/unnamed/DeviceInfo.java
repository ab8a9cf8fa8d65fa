/*
 * Static helpers that read device and environment facts: build fields, locale and time zone, SIM
 * and telephony data, network and Wi-Fi state, clipboard text, screen size, ROM family, IMEI and a
 * WebView user agent. Every system service, permission, property and resource name comes from
 * StringFog.decrypt at the point of use. Three static fields keep results across calls: imei and
 * reflectedDimensionCache are kept once a usable value is read, and userAgent is kept once
 * non-empty, with setUserAgent able to seed it only while it is still empty. getRomType depends on
 * the private getSystemProperty reflection helper, and adjustViewHeight depends on
 * getReflectedDimensionSize.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    /** 将内容复制到剪切板 **/
    public static void copyToClipboard(Context context, String data) {
        // Any exception, including a null service or a failing setText, is swallowed, so the copy
        // then silently does nothing.
        try {
            @SuppressWarnings("deprecation")
            ClipboardManager mClipboardManager =
                    (ClipboardManager) context.getSystemService(StringFog.decrypt(""));
            mClipboardManager.setText(data);
        } catch (Exception e) {
        }
    }

    public static String getSecureStringOrNull(Context context) {
        // Returns null instead of throwing when context is null; otherwise it returns whatever
        // Settings.Secure holds for the decrypted key, which may itself be null.
        if(context != null) return Settings.Secure.getString(context.getContentResolver(), StringFog.decrypt(""));
        return null;
    }

    public static String getClipboardText(Context context) {
        // Unlike copyToClipboard nothing is caught here; null is returned when the service is
        // missing or holds no text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringFog.decrypt(""));
        if (clipboard != null && clipboard.getText() != null) {
            return clipboard.getText().toString();
        } else {
            return null;
        }
    }

    public static String getCountryCode(Context context) {
        String countryCode = null;

        try {
            // Any Throwable, such as a missing service or a null SIM country reaching toLowerCase,
            // leaves countryCode null so the locale fallback below runs.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringFog.decrypt(""));
            if (manager != null) {
                countryCode = manager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }

        // Fallback example: with no SIM the code is empty, so a default locale of en_US yields us.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    /**
     * Reads a Settings.Secure string; unlike getSecureStringOrNull there is no null check on
     * context, so a null context throws.
     */
    public static String getSecureString(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                StringFog.decrypt(""));
    }

    /**
     * 获取解析到的 Activity 的包名
     */
    public static String getResolvedActivityPackage(Context context) {
        // Builds an intent from a decrypted action and category, asks PackageManager for the best
        // matching activity with no flags, and returns that activity's package.
        Intent intent = new Intent(StringFog.decrypt(""));
        intent.addCategory(StringFog.decrypt(""));
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info.activityInfo == null) {
            return null;
        }

        // A match whose package equals this decrypted name is reported as null, the same as having
        // no activity at all.
        if(info.activityInfo.packageName.equals(StringFog.decrypt(""))) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    public static String getTimeZoneName() {
        // Display name of the default zone in the default locale, in SHORT style and with daylight
        // time ignored because of the false argument.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Property keys read by getRomType; they form groups that each map to one ROM_TYPE value: keys
     * 1 to 3 give type 2, the marked key and keys 4 to 6 give type 5, keys 7 to 9 give type 3,
     * keys 10 to 12 give type 6.
     */
    private static final String romPropertyKey1 = StringFog.decrypt("");
    private static final String romPropertyKey2 = StringFog.decrypt("");
    private static final String romPropertyKey3 = StringFog.decrypt("");
    /**
     * The marked key counts only when its value contains romPropertyMarker; every other key counts
     * on its mere presence.
     */
    private static final String romMarkedPropertyKey = StringFog.decrypt("");
    private static final String romPropertyMarker = StringFog.decrypt("");
    private static final String romPropertyKey4 = StringFog.decrypt("");
    private static final String romPropertyKey5 = StringFog.decrypt("");
    private static final String romPropertyKey6 = StringFog.decrypt("");
    private static final String romPropertyKey7 = StringFog.decrypt("");
    private static final String romPropertyKey8 = StringFog.decrypt("");
    private static final String romPropertyKey9 = StringFog.decrypt("");
    private static final String romPropertyKey10 = StringFog.decrypt("");
    private static final String romPropertyKey11 = StringFog.decrypt("");
    private static final String romPropertyKey12 = StringFog.decrypt("");

    /**
     * Values returned by getRomType; ROM_TYPE_1 is the result when no key group matches.
     */
    public static final int ROM_TYPE_1 = 1;
    public static final int ROM_TYPE_2 = 2;
    public static final int ROM_TYPE_3 = 3;
    public static final int ROM_TYPE_4 = 4;
    public static final int ROM_TYPE_5 = 5;
    public static final int ROM_TYPE_6 = 6;

    /**
     * 获取 ROM 类型，未命中任何属性或出错时返回 ROM_TYPE_1
     * @return
     */
    public static int getRomType() {
        // Starting at ROM_TYPE_1 means a miss, or an exception on the file path, still yields type
        // 1.
        int result = ROM_TYPE_1;
        //如果是8.0及以上版本，通过getSystemProperty去判断
        if (Build.VERSION.SDK_INT > 25) {
            // Order matters on this path: keys 7 to 9 are checked first, so a device exposing both
            // key 7 and key 1 reports ROM_TYPE_3.
            if (!TextUtils.isEmpty(getSystemProperty(romPropertyKey7, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKey8, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKey9, ""))) {
                result = ROM_TYPE_3;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropertyKey1, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKey2, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKey3, ""))) {
                result = ROM_TYPE_2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(romMarkedPropertyKey, "")) && getSystemProperty(romMarkedPropertyKey, "").contains(romPropertyMarker))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKey4, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKey5, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKey6, ""))
            ) {
                result = ROM_TYPE_5;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropertyKey10, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKey11, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKey12, ""))
            ) {
                result = ROM_TYPE_6;

            } else {
                result = ROM_TYPE_1;
            }

        } else {
            //8.0以下的版本，读取system文件去判断规则
            FileInputStream is = null;
            Properties properties = null;
            try {
                // Older releases read a properties file under the system root directory instead; a
                // key counts when present even with an empty value, since getProperty then returns
                // an empty string rather than null.
                File file = new File(Environment.getRootDirectory(), StringFog.decrypt(""));
                is = new FileInputStream(file);
                properties = new Properties();
                properties.load(is);
                // Groups are checked in another order than on the API 26+ path: keys 1 to 3 first,
                // then the ROM_TYPE_5 group, then 7 to 9, then 10 to 12, so a file holding both
                // key 1 and key 7 gives 2 here but 3 there.
                if (properties.getProperty(romPropertyKey1) != null || properties.getProperty(romPropertyKey2) != null || properties.getProperty(romPropertyKey3) != null) {
                    // The literals 2, 5 and 3 in this branch equal ROM_TYPE_2, ROM_TYPE_5 and
                    // ROM_TYPE_3.
                    result = 2;
                } else if ((properties.getProperty(romMarkedPropertyKey) != null && properties.getProperty(romMarkedPropertyKey).contains(romPropertyMarker)) || properties.getProperty(romPropertyKey4) != null
                        || properties.getProperty(romPropertyKey5) != null
                        || properties.getProperty(romPropertyKey6) != null) {
                    result = 5;

                } else if (properties.getProperty(romPropertyKey7) != null
                        || properties.getProperty(romPropertyKey8) != null
                        || properties.getProperty(romPropertyKey9) != null) {
                    result = 3;
                } else if (properties.getProperty(romPropertyKey10) != null
                        || properties.getProperty(romPropertyKey11) != null
                        || properties.getProperty(romPropertyKey12) != null) {
                    result = ROM_TYPE_6;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whatever the outcome, closing the stream and emptying the Properties; a
                // failure while closing is only logged.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (properties != null) {
                        properties.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    public static String getScreenResolution(final Context context) {
        // Fills the metrics from the default display of the window service; nothing is caught, so
        // a null context or service throws.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringFog.decrypt(""))).getDefaultDisplay().getMetrics(displayMetrics);
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // Width, a decrypted separator, then height, so a 1080 by 2340 screen gives 1080, the
        // separator and 2340 joined together.
        return w + StringFog.decrypt("") + h;
    }

    /**
     * Process-wide cache; null or empty means not yet read, so a null from TelephonyManager makes
     * the next call query again.
     */
    private static String imei = "";

    @SuppressLint("MissingPermission")
    public static String getImei(final Context context) {

        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // From API 29 an empty string is returned without touching TelephonyManager and without
        // caching anything.
        if (Build.VERSION.SDK_INT>=29) {
            return "";
        }
        // TelephonyManager is queried only when the decrypted permission is granted; otherwise an
        // empty string is returned and the cache stays empty.
        if (ContextCompat.checkSelfPermission(context, StringFog.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringFog.decrypt(""));
            // API 26 and later use getImei, older releases getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            return imei;
        } else {
            return "";
        }

    }

    /**
     * ROM 名称 + 基础版本（如有） + ROM 版本
     * @return
     */
    public static String getRomInfo() {
        OSUtilsEx.ROM rom = OSUtilsEx.getRom();
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        int baseVersion = rom.getBaseVersion();
        // Parts are joined with single spaces; for example a base version of 10 gives name, 10 and
        // version, while -1 drops the middle part.
        if (baseVersion == -1) {
            return romInfo.getName() + " " + romInfo.getVersion();
        } else {
            return romInfo.getName() + " " + baseVersion + " " + romInfo.getVersion();
        }
    }

    public static String getLocaleString(Context context) {
        String lang = null;
        String country = null;
        Locale locale = Locale.getDefault();
        // Language always comes from the default locale; the country half comes from the SIM when
        // it has one, else from the locale.
        lang = locale.getLanguage();
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringFog.decrypt(""));
            if (manager != null) {
                country = manager.getSimCountryIso();
                // A null or empty SIM country skips formatting, which leaves country null or empty
                // so the locale-based format below is used instead.
                if (country != null && !country.equals("")) {
                    // Both parts are lower-cased before being placed into the decrypted format
                    // pattern.
                    country = String.format(StringFog.decrypt(""), lang.toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = String.format(StringFog.decrypt(""), lang.toLowerCase(),
                    locale.getCountry().toLowerCase());
        }
        if (country == null) {
            country = StringFog.decrypt("");
        }

        return country;
    }

    public static int getIdentifiedDimensionSize(Context context) {
        int size = 0;
        // Looks up a resource identifier by decrypted name, type and package; when that lookup
        // returns 0, meaning not found, the size stays 0.
        int identifier = context.getResources().getIdentifier(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""));
        if (identifier != 0) {
            // When the first lookup succeeds, a second lookup with its own decrypted arguments
            // supplies the id whose pixel size is returned.
            identifier = context.getResources()
                    .getIdentifier(StringFog.decrypt(""),
                            StringFog.decrypt(""),
                            StringFog.decrypt(""));
            size = context.getResources().getDimensionPixelSize(identifier);
        }
        return size;
    }

    public static String getNetworkType(Context context) {
        // The empty string is returned when there is no active network or when an exception occurs
        // before a label is chosen.
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(StringFog.decrypt(""));
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                return netType;
            }
            // Raw type 1 equals ConnectivityManager.TYPE_WIFI and 0 equals TYPE_MOBILE.
            if (ni.getType() == 1) {
                netType = StringFog.decrypt("");
            } else if (ni.getType() == 0) {
                // Mobile subtypes fall into two listed groups with one decrypted label each; every
                // other subtype, newer ones included, takes the default label.
                switch(ni.getSubtype()) {
                    case 1: //NETWORK_TYPE_GPRS:
                    case 2: //NETWORK_TYPE_EDGE:
                    case 4: //NETWORK_TYPE_CDMA:
                    case 7: //NETWORK_TYPE_1xRTT:
                    case 11: //NETWORK_TYPE_IDEN:
                        netType = StringFog.decrypt("");
                        break;
                    case 3: //NETWORK_TYPE_UMTS:
                    case 5: //NETWORK_TYPE_EVDO_0:
                    case 6: //NETWORK_TYPE_EVDO_A:
                    case 8: //NETWORK_TYPE_HSDPA:
                    case 9: //NETWORK_TYPE_HSPA:
                    case 10: //NETWORK_TYPE_HSUPA:
                        netType = StringFog.decrypt("");
                        break;
                    default:
                        netType = StringFog.decrypt("");
                        break;
                }

            } else {
                // Any other active network type gets a separate decrypted label.
                netType = StringFog.decrypt("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Cache for getReflectedDimensionSize, where -1 means not yet computed; a failure returns 0
     * without caching, so the reflection is retried on the next call.
     */
    private static int reflectedDimensionCache = -1;

    // 通过反射读取资源 id 并换算为像素尺寸，结果缓存
    public static int getReflectedDimensionSize(Context context) {
        if (reflectedDimensionCache != -1) {
            return reflectedDimensionCache;
        }
        try {
            // Loads a class by decrypted name, builds it with its no-argument constructor and
            // reads a public field whose value, as text, is parsed as a resource id.
            Class c0 = Class.forName(StringFog.decrypt(""));
            Object obj = c0.newInstance();
            Field field = c0.getField(StringFog.decrypt(""));
            int resourceId = Integer.parseInt(field.get(obj).toString());
            reflectedDimensionCache = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return reflectedDimensionCache;
    }

    public static String getSimOperator(final Context context) {
        // This decrypted default is returned when context is null or the telephony call throws.
        String mimsi = StringFog.decrypt("");
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringFog.decrypt(""));
                mimsi = telephonyManager.getSimOperator();
            }
        } catch (Throwable tx) {
        }
        return mimsi;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            if (context != null) {
                // Looks up the service through the application context; only NoSuchFieldError is
                // caught, so other exceptions reach the caller.
                ConnectivityManager connMgr = (ConnectivityManager)context.getApplicationContext()
                        .getSystemService(StringFog.decrypt(""));
                if (connMgr != null) {
                    NetworkInfo info = connMgr.getActiveNetworkInfo();
                    // True only when an active network exists and reports itself connected.
                    return info != null && info.isConnected();
                }
            }
        } catch (NoSuchFieldError nsf) {
            nsf.printStackTrace();
        }
        return false;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * get system / ROM's property
     *
     * @param key
     * @param defaultValue
     * @return
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // Finds a method taking two Strings on a class named at runtime and invokes it with key
        // and defaultValue; any reflection failure returns defaultValue unchanged, and for a
        // static method invoke ignores the clz receiver.
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName(StringFog.decrypt(""));
            Method method = clz.getMethod(StringFog.decrypt(""), String.class, String.class);
            value = (String)method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Shared by getUserAgent and setUserAgent; null or empty means no user agent is known yet.
     */
    private static String userAgent;

    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // A WebView may only be created on the main thread, so off that thread the cached value,
        // possibly null, is returned without computing one.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                WebSettings settings = webView.getSettings();
                userAgent = settings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }


    /**
     * 获取连接的 wifi ssid
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(StringFog.decrypt(""));
        wifiManager.getWifiState();
        WifiInfo info = wifiManager.getConnectionInfo();

        // Removes every occurrence of a decrypted substring from the SSID; null is returned only
        // when getConnectionInfo gives null.
        return info != null ? info.getSSID().replace(StringFog.decrypt(""), "") : null;
    }

    /**
     * 请求权限
     */
    public static void requestPermission(Activity activity) {
        if (activity == null) return;
        // 6.0才用动态权限
        int version = Build.VERSION.SDK_INT;
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (version < Build.VERSION_CODES.M) {
            return;
        }
        // 检查该权限是否已经获取
        int i = ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringFog.decrypt(""));
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (i != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(activity, new String[]{StringFog.decrypt("")}, 0);
        }
    }

    //Android获取当前连接wifi状态
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                // Any exception is logged and reported as false, and a null context also gives
                // false.
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringFog.decrypt(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    return (networkInfo != null
                            && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static void setUserAgent(String ua) {
        // Ignored once userAgent is non-empty, so it cannot replace a value read from a WebView or
        // set earlier.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = ua;
        }
    }
    public static void adjustViewHeight(Context context, View view) {
        // From KitKat on, the view's height becomes the reflected dimension size, which is 0 when
        // reflection fails; a view without layout params is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = DeviceInfo.getReflectedDimensionSize(context);
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }
}
