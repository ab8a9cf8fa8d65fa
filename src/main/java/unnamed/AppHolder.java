package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.lorvaria.base.CommonApp;

/**
 * Global access to the application, its context and a few package-manager look-ups.
 */
public final class AppHolder {
    private static final String PREFS = "app_holder";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppHolder() {
    }

    public static Application getApplication() {
        return CommonApp.getInstance().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    /** The activity last resumed, if it is still alive. */
    public static Activity getTopActivity(Context context) {
        return ActivityTracker.getInstance().getTopActivity();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        Context c = context != null ? context : getContext();
        c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** Whether the shared storage is there to be read and written (mounted). */
    public static boolean isAvailable(Context context) {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** The picture file at {@code path} as a drawable, null when it can't be read. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, String path) {
        android.graphics.Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(context, WECHAT_PACKAGE);
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version code of the package, or 0 when it is not installed. */
    public static int getVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the app may read usage statistics (Settings > Usage access). */
    public static boolean isUsageStatsGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName());
        } else {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void openUsageSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (RuntimeException e) {
            DebugLog2.logAndReport("AppHolder", "no usage access settings: " + e);
        }
    }
}
