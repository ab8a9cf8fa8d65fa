package unnamed;

/**
 * The keep-alive account sync that {@link SyncHelper} starts, stops and runs once. Holds whether the sync is started
 * and when it last ran.
 */
public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    private volatile boolean started;
    private volatile long lastSyncTime;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void startSync() {
        started = true;
    }

    public void stopSync() {
        started = false;
    }

    public void sync() {
        lastSyncTime = System.currentTimeMillis();
    }
}
