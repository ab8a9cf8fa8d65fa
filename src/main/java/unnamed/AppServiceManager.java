package unnamed;

import android.content.Context;

/** The app's services for its tool pages; {@link #getService()} opens the junk clean page. */
public final class AppServiceManager {
    private static final AppServiceManager INSTANCE = new AppServiceManager();
    private final AppService service = new AppService();

    private AppServiceManager() {
    }

    public static AppServiceManager getInstance() {
        return INSTANCE;
    }

    public AppService getService() {
        return service;
    }

    public static final class AppService {
        /** Opens the junk clean page; {@code from} tells it where the user came from. */
        public boolean open(Context context, String from) {
            return context != null && AppNavigator.startCleanPage(context, from);
        }
    }
}
