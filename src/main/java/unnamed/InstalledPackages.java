package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the phone by the user (system apps left out).
 */
public final class InstalledPackages {
    private static final String IGNORE_PREFS = "junk_ignored_packages";
    private final Context context;

    private InstalledPackages(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InstalledPackages of(Context context) {
        return new InstalledPackages(context);
    }

    public static InstalledPackages getInstance(Context context) {
        return of(context);
    }

    /** Puts an app on the ignore list of the memory clean: its processes are no longer offered as junk. */
    public void add(String packageName) {
        context.getSharedPreferences(IGNORE_PREFS, Context.MODE_PRIVATE).edit().putBoolean(packageName, true).apply();
    }

    /**
     * The installed apps as records; {@code withSystem}: system apps too, {@code withSelf}: this app too,
     * {@code onlyLaunchable}: only apps with a launcher entry, {@code withLabel}: with their labels.
     */
    public ArrayList<PackageRecord> queryPackages(boolean withSystem, boolean withSelf, boolean onlyLaunchable, boolean withLabel) {
        PackageManager pm = context.getPackageManager();
        ArrayList<PackageRecord> records = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (!withSelf && context.getPackageName().equals(info.packageName)) {
                continue;
            }
            boolean system = info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (system && !withSystem) {
                continue;
            }
            if (onlyLaunchable && pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            PackageRecord record = withLabel ? PackageInfoUtils.buildPackageModel(pm, info) : new PackageRecord();
            if (record == null) {
                continue;
            }
            record.setPackageInfo(info);
            if (info.applicationInfo != null) {
                record.setSystemApp(system);
            }
            if (withSystem || !record.isSystemApp()) {
                records.add(record);
            }
        }
        return records;
    }

    public boolean isIgnored(String packageName) {
        return context.getSharedPreferences(IGNORE_PREFS, Context.MODE_PRIVATE).getBoolean(packageName, false);
    }

    public List<PackageInfo> packageList() {
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info);
            }
        }
        return apps;
    }
}
