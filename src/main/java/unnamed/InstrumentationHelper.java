package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * MobTech MobTools' device helper as ActivityLifecycleMonitor uses it: the process's ActivityThread; and, as an
 * instance ({@link #create}), the device and app facts UserTagReporter sends.
 */
public final class InstrumentationHelper {
    private static Context appContext;

    private final Context context;

    private InstrumentationHelper(Context context) {
        this.context = context;
    }

    /** A helper that reads the device and app facts through {@code context}. */
    public static InstrumentationHelper create(Context context) {
        return new InstrumentationHelper(context.getApplicationContext());
    }

    /** "none" without a connected network, else "wifi" or "mobile". */
    @SuppressLint("MissingPermission")
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable t) {
            return "none";
        }
    }

    /** The MAC address: apps can't read it since Android 6, so null. */
    public String getMcmt() {
        return null;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getImei() {
        return DeviceInfo.getImei(context);
    }

    /** The serial number ("unknown" where the app may not read it). */
    @SuppressWarnings("deprecation")
    public String getSnmt() {
        return Build.SERIAL;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /** The app's version name, null if the package manager can't tell. */
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Keeps the application context for later calls. */
    public static void prepare(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** The process's android.app.ActivityThread (ActivityThread.currentActivityThread()). */
    public static Object getActivityThread() throws Throwable {
        Method current = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread");
        return current.invoke(null);
    }
}
