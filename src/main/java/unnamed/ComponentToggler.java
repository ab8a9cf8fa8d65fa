package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Whether the start may change the app's launcher component, and the change itself: the launcher activity gets the
 * enabled state the tool config names (a PackageManager.COMPONENT_ENABLED_STATE_* value; DEFAULT leaves it as the
 * manifest says).
 */
public final class ComponentToggler {
    private static final String PREFS = "component_toggler";
    private static final String KEY_ENABLED = "enabled";

    private ComponentToggler() {
    }

    public static void setEnabled(boolean enabled) {
        AppHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static boolean isEnabled() {
        return AppHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }

    public static void applyComponentState(Context context, int state) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component != null) {
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
