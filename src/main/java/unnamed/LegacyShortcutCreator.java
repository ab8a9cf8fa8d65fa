package unnamed;

import android.content.Context;
import android.content.Intent;

/** Adds a launcher shortcut the pre-Android-8 way: the launcher's install-shortcut broadcast. */
public final class LegacyShortcutCreator {
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    private LegacyShortcutCreator() {
    }

    /** Asks the launcher for a shortcut named {@code label} with icon {@code iconRes} that opens {@code target}. */
    public static void create(Context context, Class<?> target, String className, int iconRes, String label) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.setClassName(context, className != null ? className : target.getName());
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        Intent install = new Intent(ACTION_INSTALL_SHORTCUT);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        install.putExtra("duplicate", false);
        context.sendBroadcast(install);
    }
}
