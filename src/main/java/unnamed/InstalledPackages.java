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
