package unnamed;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications.
 */
public final class NotificationChecker {
    private NotificationChecker() {
    }

    public static boolean isEnabled(Activity activity) {
        return activity != null && NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }
}
