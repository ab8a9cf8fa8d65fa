package unnamed;

import android.app.NotificationManager;

/**
 * Id, name and importance of a notification channel, handed to {@link NotificationScheduler}.
 */
public class NotificationChannelConfig {
    public final String id;
    public final String name;
    /** One of the NotificationManager.IMPORTANCE_* values; low (no sound) unless the caller raises it. */
    public int importance = NotificationManager.IMPORTANCE_LOW;

    public NotificationChannelConfig(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
