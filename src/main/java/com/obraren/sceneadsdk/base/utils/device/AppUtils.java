package com.obraren.sceneadsdk.base.utils.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * App/process information.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Name of the process this code runs in.
     */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        int pid = Process.myPid();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return null;
    }

    /** Starts the activity; a failure to start it is logged, not thrown. */
    public static boolean startActivitySafely(Context context, android.content.Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Opens the system installer on the package file; whether the installer was started. */
    public static boolean gotoInstall(Context context, java.io.File file) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        // from Android 7 a file is handed to another app through the manifest's file provider, with read access
        android.net.Uri uri = Build.VERSION.SDK_INT >= 24
                ? androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : android.net.Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return startActivitySafely(context, intent);
    }

    /** The package names of the installed apps (empty without a context). */
    public static java.util.List<String> getAllInstallPackage(Context context) {
        java.util.List<String> names = new java.util.ArrayList<>();
        if (context == null) {
            return names;
        }
        for (android.content.pm.PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    /** Whether the package is installed. */
    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the package's launcher activity; whether it was started. */
    public static boolean launchApp(Context context, String packageName) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    /** The resource id of the package's icon, 0 if the package is unknown. */
    public static int getAppIconRes(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The package's icon drawn into a bitmap, or null if the package is unknown. */
    public static android.graphics.drawable.Drawable getAppIcon(Context context, String packageName) {
        try {
            android.graphics.drawable.Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            if (icon instanceof android.graphics.drawable.BitmapDrawable) {
                return icon;
            }
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            return new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
