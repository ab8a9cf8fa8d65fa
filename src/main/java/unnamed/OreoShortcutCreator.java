package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.util.Log;

/** Asks the launcher to pin one of the app's widgets (Android 8+). */
public final class OreoShortcutCreator {
    private OreoShortcutCreator() {
    }

    /** @return whether the launcher was asked */
    public static boolean create(Activity activity, Class<?> providerClass) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity == null) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            Log.d("OreoShortcutCreator", "launcher cannot pin widgets");
            return false;
        }
        return manager.requestPinAppWidget(new ComponentName(activity, providerClass), null, null);
    }
}
