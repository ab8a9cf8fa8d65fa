package unnamed;

/** The app's current status name (as the server's config names it); empty until one is set. */
public final class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private volatile String status = "";

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }
}
