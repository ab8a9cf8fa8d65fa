package unnamed;

/**
 * Describes one download task with a fluent setup API. The set* and add* methods return the task,
 * so configuration can be chained before start() or enqueue(), while the getters and is* methods
 * expose state, progress counts, errors, retries and tags. Nested interfaces hold the pieces that
 * plug into a task: lifecycle and update callbacks, a speed-limit source, and TaskOperations for
 * queue-side handling. Byte counts come both as int and, through getLargeTotalBytes and
 * getLargeSoFarBytes, as long.
 */
public interface DownloadTask {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * shared by every implementer.
     */
    String SPEED_LIMIT = "SpeedLimit";
    int DEFAULT_SPEED = 10;

    int getTotalBytes();

    int getSpeedBytes();

    boolean isCompleted();

    boolean isLargeFile();

    String getEtag();

    boolean isReused();

    Throwable getErrorCause();

    DownloadTask setCallbackProgressMaxCount(int count);

    int getDownloadedBytes();

    int getRetryCount();

    DownloadTask setWifiRequired(boolean wifiRequired);

    boolean isAttached();

    int getCallbackInterval();

    DownloadTask setForceReDownload(boolean forceReDownload);

    DownloadTask setDirectory(String directory);

    boolean isStarted();

    SpeedProvider getSpeedLimitProvider();

    int getMaxRetryTimes();

    boolean isWifiRequired();

    int getConnectionCount();

    int getPriority();

    int getStatusCode();

    boolean addCallback(UpdateCallback callback);

    /**
     * There are two kinds of tag: ones keyed by an int (setTag(int, Object) and getTag(int)) and a
     * single untyped one (setTag(Object) and getTag()).
     */
    DownloadTask setTag(int key, Object tag);

    DownloadTask setCallbackInterval(int interval);

    int getAttempt();

    DownloadTask setCallbackListener(UpdateCallback callback);

    boolean isSyncCallback();

    DownloadTask setAutoRetryTimes(int times);

    /** The wait between two automatic retries, in ms (kept by tasks that keep it; this engine retries at once). */
    default DownloadTask setRetryInterval(int intervalMs) {
        return this;
    }

    String getFilename();

    DownloadTask setListener(FileDownloadListener listener);

    Object getTag(int key);

    Throwable getLastError();

    boolean isForceReDownload();

    String getTargetFilePath();

    /**
     * A long result, unlike the int from getTotalBytes, can express sizes above 2147483647.
     */
    long getLargeTotalBytes();

    DownloadTask setTag(Object tag);

    DownloadTask setFilename(String filename);

    DownloadTask setCallback(UpdateCallback callback);

    DownloadTask setPathAsDir(String path, boolean pathAsDirectory);

    long getLargeSoFarBytes();

    DownloadTask resetState();

    DownloadTask setCallbackSyncFlag(boolean syncCallback);

    boolean isPathAsDirectory();

    DownloadTask addHeader(String name, String value);

    boolean cancel();

    int getDownloadId();

    int getId();

    FileDownloadListener getListener();

    String getPath();

    byte getStatus();

    Object getTag();

    String getUrl();

    boolean isRunning();

    boolean isFinished();

    DownloadTask setConnectionCount(int count);

    boolean isResumable();

    boolean pause();

    DownloadTask setPath(String path);

    int start();

    /** How many progress callbacks the task asks for (0: none). */
    int getRetriedCount();

    /** Puts the task in the list of tasks its listener starts together (FileDownloader#start(listener, serial)). */
    int enqueue();

    /**
     * Three notifications with no arguments, so implementers get no task reference, unlike
     * UpdateCallback.
     */
    interface LifecycleCallback {
        void onStarted();

        void onFinished();

        void onPaused();
    }

    interface TaskOperations {
        void markStarted();

        DownloadTask attachNext();

        int getAttempt();

        boolean isBlocked(int id);

        void setAttempt(int attempt);

        Object getPayload();

        void markEnded();

        void stopTask();

        boolean hasListener(FileDownloadListener listener);

        void resume();

        boolean isSnapshotReady();

        void clearPayload();

        boolean isInQueue();

        DownloadTaskHandler.MessageHandler getMessageHandler();

        boolean isRunningTask();
    }

    /**
     * Receives the task itself, so one callback can serve several tasks and read each one's state
     * from the argument.
     */
    interface UpdateCallback {
        void onUpdate(DownloadTask task);
    }

    interface SpeedProvider {
        int getSpeedLimit();
    }
}
