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
    private final Context context;

    private InstalledPackages(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InstalledPackages of(Context context) {
        return new InstalledPackages(context);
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
