package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** How long the app has been on the device. */
public final class SessionPrefs {
    private SessionPrefs() {
    }

    /** Whole hours since the app was first installed (0 when the package manager can't tell). */
    public static int getHoursSinceFirstRun(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (int) ((System.currentTimeMillis() - installed) / (60L * 60L * 1000L));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
