package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A download task (FileDownloader's DownloadTask with its DownloadTaskHunter): keeps its settings and state, starts
 * on the download service, takes the engine's snapshots and hands them to its messenger, which calls the listener.
 */
public class ListenableDownloadTask implements DownloadTask, DownloadTask.TaskOperations, DownloadTask.LifecycleCallback,
        DownloadTaskHandler.MessageHandler {

    private static final List<ListenableDownloadTask> ENQUEUED = new ArrayList<>();

    private final String url;
    private String path;
    private boolean pathAsDirectory;
    private String filename;
    private FileDownloadListener listener;
    private Object tag;
    private SparseArray<Object> keyedTags;
    private FileDownloadHeader header;
    private int callbackProgressTimes = 100;
    private int callbackProgressMinInterval = 10;
    private int autoRetryTimes;
    private boolean forceReDownload;
    private boolean wifiRequired;
    private boolean syncCallback;
    private int priority;
    private int connectionCount;

    private volatile byte status = 0;
    private volatile long soFarBytes;
    private volatile long totalBytes;
    private String etag;
    private Throwable throwable;
    private int retryingTimes;
    private boolean reusedOldFile;
    private boolean largeFile;
    private int id;
    private boolean started;
    private boolean attached;
    private final TaskMessenger messenger;
    private LifecycleCallback finishCallback;

    public ListenableDownloadTask(String url) {
        this.url = url;
        this.messenger = new TaskMessenger(this, this);
    }

    static List<ListenableDownloadTask> takeCreated(FileDownloadListener listener) {
        List<ListenableDownloadTask> result = new ArrayList<>();
        synchronized (ENQUEUED) {
            Iterator<ListenableDownloadTask> it = ENQUEUED.iterator();
            while (it.hasNext()) {
                ListenableDownloadTask task = it.next();
                if (task.listener == listener) {
                    result.add(task);
                    it.remove();
                }
            }
        }
        return result;
    }

    void setFinishCallback(LifecycleCallback callback) {
        this.finishCallback = callback;
    }

    // ---- start, pause

    @Override
    public int start() {
        if (started) {
            throw new IllegalStateException(FileDownloadUtils.formatString("the task[%d] has already started", getId()));
        }
        started = true;
        if (path == null) {
            path = FileDownloadUtils.getDefaultSaveFilePath(url);
        }
        // as FileDownloader's task hunter does: the folder the file goes in is made first
        final java.io.File dir = pathAsDirectory ? new java.io.File(path) : new java.io.File(path).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        messenger.isRunning();
        status = FileDownloadStatus.toLaunchPool;
        if (!FileDownloader.getInstance().getTaskQueue().dispatchTaskStart(this)) {
            resume();
        }
        return getId();
    }

    /** Starts the task on the connected download service. */
    @Override
    public void resume() {
        status = FileDownloadStatus.toFileDownloadService;
        final boolean ok = FileDownloadManager.getInstance().start(url, path, pathAsDirectory, callbackProgressTimes,
                callbackProgressMinInterval, autoRetryTimes, forceReDownload, header, wifiRequired);
        FileDownloader.getInstance().getTaskQueue().taskWorkFine(this);
        if (!ok) {
            SnapshotDispatcher.getInstance().dispatch(toErrorSnapshot(
                    new RuntimeException("the download service is not connected")));
        }
    }

    @Override
    public boolean pause() {
        if (FileDownloadStatus.isOver(status)) {
            return false;
        }
        FileDownloadManager.getInstance().pause(getId());
        status = FileDownloadStatus.paused;
        messenger.onBegin(MessageSnapshotFactory.pausedSnapshot(this));
        return true;
    }

    @Override
    public boolean cancel() {
        return pause();
    }

    @Override
    public int enqueue() {
        synchronized (ENQUEUED) {
            if (!ENQUEUED.contains(this)) ENQUEUED.add(this);
        }
        return getId();
    }

    @Override
    public DownloadTask resetState() {
        if (status != 0 && !FileDownloadStatus.isOver(status)) {
            throw new IllegalStateException("can't reset a running task");
        }
        started = false;
        status = 0;
        soFarBytes = 0;
        totalBytes = 0;
        throwable = null;
        retryingTimes = 0;
        return this;
    }

    // ---- snapshots from the engine (the hunter's part)

    private boolean accept(MessageSnapshot snapshot) {
        if (!FileDownloadStatus.isKeepFlow(status, snapshot.getStatus())) {
            return false;
        }
        status = snapshot.getStatus();
        largeFile = snapshot.isLargeFile();
        return true;
    }

    @Override
    public boolean handlePending(MessageSnapshot snapshot) {
        if (!accept(snapshot)) return false;
        soFarBytes = snapshot.getLargeSofarBytes();
        totalBytes = snapshot.getLargeTotalBytes();
        messenger.onPending(snapshot);
        return true;
    }

    @Override
    public boolean handleConnected(MessageSnapshot snapshot) {
        if (!accept(snapshot)) return false;
        totalBytes = snapshot.getLargeTotalBytes();
        etag = snapshot.getEtag();
        messenger.onWarn(snapshot);
        return true;
    }

    @Override
    public boolean handleProgressSnapshot(MessageSnapshot snapshot) {
        if (!accept(snapshot)) return false;
        switch (snapshot.getStatus()) {
            case FileDownloadStatus.started:
                messenger.onRetry(snapshot);
                break;
            case FileDownloadStatus.progress:
                soFarBytes = snapshot.getLargeSofarBytes();
                messenger.onError(snapshot);
                break;
            case FileDownloadStatus.retry:
                soFarBytes = snapshot.getLargeSofarBytes();
                throwable = snapshot.getThrowable();
                retryingTimes = snapshot.getRetryingTimes();
                messenger.onProgress(snapshot);
                break;
            case FileDownloadStatus.blockComplete:
                messenger.onBlockComplete(snapshot);
                break;
            case FileDownloadStatus.paused:
                messenger.onBegin(snapshot);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleCompleted(MessageSnapshot snapshot) {
        if (!accept(snapshot)) return false;
        switch (snapshot.getStatus()) {
            case FileDownloadStatus.completed:
                reusedOldFile = snapshot.isReusedDownloadedFile();
                totalBytes = snapshot.getLargeTotalBytes();
                soFarBytes = totalBytes;
                messenger.onConnected(snapshot);
                break;
            case FileDownloadStatus.error:
                throwable = snapshot.getThrowable();
                soFarBytes = snapshot.getLargeSofarBytes();
                messenger.onCompleted(snapshot);
                break;
            case FileDownloadStatus.warn:
                messenger.onPaused(snapshot);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public DownloadCallback getCoordinator() {
        return messenger;
    }

    @Override
    public MessageSnapshot toErrorSnapshot(Throwable error) {
        status = FileDownloadStatus.error;
        throwable = error;
        return MessageSnapshotFactory.errorSnapshot(getId(), soFarBytes, error);
    }

    // ---- life cycle (the messenger's calls)

    /** The task begins: it joins the task list. */
    @Override
    public void onFinished() {
        DownloadTaskList.getInstance().add(this);
    }

    /** The task is under way. */
    @Override
    public void onPaused() {
    }

    /** The task is over: it leaves the task list. */
    @Override
    public void onStarted() {
        DownloadTaskList.getInstance().remove(this);
        if (finishCallback != null) {
            LifecycleCallback callback = finishCallback;
            finishCallback = null;
            callback.onFinished();
        }
    }

    // ---- TaskOperations

    @Override
    public void markStarted() {
        started = true;
    }

    @Override
    public DownloadTask attachNext() {
        return this;
    }

    @Override
    public boolean isBlocked(int id) {
        return getId() == id;
    }

    @Override
    public void setAttempt(int attempt) {
        this.retryingTimes = attempt;
    }

    @Override
    public Object getPayload() {
        return tag;
    }

    @Override
    public void markEnded() {
        onStarted();
    }

    @Override
    public void stopTask() {
        pause();
    }

    @Override
    public boolean hasListener(FileDownloadListener listener) {
        return this.listener == listener;
    }

    @Override
    public boolean isSnapshotReady() {
        return finishCallback != null;
    }

    @Override
    public void clearPayload() {
        tag = null;
    }

    @Override
    public boolean isInQueue() {
        synchronized (ENQUEUED) {
            return ENQUEUED.contains(this);
        }
    }

    @Override
    public DownloadTaskHandler.MessageHandler getMessageHandler() {
        return this;
    }

    @Override
    public boolean isRunningTask() {
        return started && !FileDownloadStatus.isOver(status);
    }

    // ---- DownloadTask settings and state

    @Override
    public int getTotalBytes() {
        return totalBytes > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalBytes;
    }

    @Override
    public int getSpeedBytes() {
        return 0;
    }

    @Override
    public boolean isCompleted() {
        return status == FileDownloadStatus.completed;
    }

    @Override
    public boolean isLargeFile() {
        return largeFile;
    }

    @Override
    public String getEtag() {
        return etag;
    }

    @Override
    public boolean isReused() {
        return reusedOldFile;
    }

    @Override
    public Throwable getErrorCause() {
        return throwable;
    }

    @Override
    public DownloadTask setCallbackProgressMaxCount(int count) {
        this.callbackProgressTimes = count;
        return this;
    }

    @Override
    public int getDownloadedBytes() {
        return soFarBytes > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) soFarBytes;
    }

    @Override
    public int getRetryCount() {
        return retryingTimes;
    }

    @Override
    public DownloadTask setWifiRequired(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
        return this;
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public int getCallbackInterval() {
        return callbackProgressMinInterval;
    }

    @Override
    public DownloadTask setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    @Override
    public DownloadTask setDirectory(String directory) {
        return setPathAsDir(directory, true);
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public SpeedProvider getSpeedLimitProvider() {
        return null;
    }

    @Override
    public int getMaxRetryTimes() {
        return autoRetryTimes;
    }

    @Override
    public boolean isWifiRequired() {
        return wifiRequired;
    }

    @Override
    public int getConnectionCount() {
        return connectionCount;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getStatusCode() {
        return status;
    }

    @Override
    public boolean addCallback(UpdateCallback callback) {
        return false;
    }

    @Override
    public DownloadTask setTag(int key, Object tag) {
        if (keyedTags == null) keyedTags = new SparseArray<>(2);
        keyedTags.put(key, tag);
        return this;
    }

    @Override
    public DownloadTask setCallbackInterval(int interval) {
        this.callbackProgressMinInterval = interval;
        return this;
    }

    @Override
    public int getAttempt() {
        return retryingTimes;
    }

    @Override
    public DownloadTask setCallbackListener(UpdateCallback callback) {
        if (callback != null) {
            updateCallbacks.add(callback);
        }
        return this;
    }

    /** The update callbacks set with {@link #setCallbackListener}. */
    public List<UpdateCallback> getCallbacks() {
        return updateCallbacks;
    }

    private final List<UpdateCallback> updateCallbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public boolean isSyncCallback() {
        return syncCallback;
    }

    @Override
    public DownloadTask setAutoRetryTimes(int times) {
        this.autoRetryTimes = times;
        return this;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public DownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Object getTag(int key) {
        return keyedTags == null ? null : keyedTags.get(key);
    }

    @Override
    public Throwable getLastError() {
        return throwable;
    }

    @Override
    public boolean isForceReDownload() {
        return forceReDownload;
    }

    @Override
    public String getTargetFilePath() {
        return FileDownloadUtils.getTargetFilePath(path, pathAsDirectory, filename);
    }

    @Override
    public long getLargeTotalBytes() {
        return totalBytes;
    }

    @Override
    public DownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public DownloadTask setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    @Override
    public DownloadTask setCallback(UpdateCallback callback) {
        return this;
    }

    @Override
    public DownloadTask setPathAsDir(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        this.filename = pathAsDirectory ? null : new File(path).getName();
        this.id = 0;
        return this;
    }

    @Override
    public long getLargeSoFarBytes() {
        return soFarBytes;
    }

    @Override
    public DownloadTask setCallbackSyncFlag(boolean syncCallback) {
        this.syncCallback = syncCallback;
        return this;
    }

    @Override
    public boolean isPathAsDirectory() {
        return pathAsDirectory;
    }

    @Override
    public DownloadTask addHeader(String name, String value) {
        if (header == null) header = new FileDownloadHeader();
        header.add(name, value);
        return this;
    }

    @Override
    public int getDownloadId() {
        return getId();
    }

    @Override
    public int getId() {
        if (id != 0) return id;
        if (path != null) {
            id = FileDownloadUtils.generateId(url, path, pathAsDirectory);
            return id;
        }
        return FileDownloadUtils.generateId(url, FileDownloadUtils.getDefaultSaveFilePath(url), false);
    }

    @Override
    public FileDownloadListener getListener() {
        return listener;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isRunning() {
        return isRunningTask();
    }

    @Override
    public boolean isFinished() {
        return FileDownloadStatus.isOver(status);
    }

    @Override
    public DownloadTask setConnectionCount(int count) {
        this.connectionCount = count;
        return this;
    }

    @Override
    public boolean isResumable() {
        return etag != null;
    }

    @Override
    public DownloadTask setPath(String path) {
        return setPathAsDir(path, false);
    }

    @Override
    public int getRetriedCount() {
        return callbackProgressTimes;
    }
}
