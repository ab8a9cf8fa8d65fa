package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lorvaria.base.CommonApp;

/** Whether the app runs as a debuggable build. */
public final class DebuggableBuild {
    private DebuggableBuild() {
    }

    public static boolean isDebug() {
        try {
            Context context = CommonApp.getInstance().getContext();
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (IllegalStateException e) {
            // the application is not set up yet
            return false;
        }
    }

    /** Debug logging/diagnostics are on in debuggable builds. */
    public static boolean isEnabled() {
        return isDebug();
    }
}
