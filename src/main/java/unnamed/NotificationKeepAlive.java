package unnamed;

import android.app.Application;

import com.obraren.tool.router.service.INotificationService;

/** Posts the ongoing notification at process start (it keeps the process in the foreground's favour). */
public final class NotificationKeepAlive {
    private NotificationKeepAlive() {
    }

    public static void startNotificationService(Application application) {
        INotificationService service = ProviderRouter.getInstance().getNotificationProvider();
        if (service != null && !AdStateHelper.isNotificationClosed(application)) {
            service.showNotification(application, -1, false, false);
        }
    }
}
