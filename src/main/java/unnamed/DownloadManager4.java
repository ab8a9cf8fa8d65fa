/*
 * Tracks and starts file downloads. Download records and their per-connection segments live in a
 * record store taken from the DownloadManager3 singleton, and running work lives in a TaskPool
 * built from that singleton's task count. Most queries look up the record by id, and a task counts
 * as running only when a record exists and its id is in the pool. startTask is synchronized: it
 * derives the id, finds or adopts a record, stops early if a check reports completion, an existing
 * file or a path conflict, then reuses or resets the record, saves it and submits a
 * DownloadLaunchRunnable to the pool. Pausing marks the record and removes its id from the pool.
 */
package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.ConnectionModel;

import java.util.List;

public class DownloadManager4 implements TaskManager {

    /**
     * Records and segment lists keyed by task id; because this store comes from the
     * DownloadManager3 singleton, other holders of that store see the same entries.
     */
    private final TaskList modelStore;
    private final TaskPool taskPool;

    public DownloadManager4() {
        DownloadManager3 downloadContext = DownloadManager3.getInstance();
        this.modelStore = downloadContext.getTaskList();
        this.taskPool = new TaskPool(downloadContext.getTaskCount());
    }

    /**
     * Uses the two-argument generateId, so this matches only a task whose id was generated from
     * the same two strings.
     */
    public boolean isDownloadingByPath(final String path, final String filepath) {
        final int id = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(path, filepath);
        return isTaskRunning(id);
    }

    /**
     * Returns true only for a non-null model whose id is in the pool; the finished status only
     * affects logging, since an unfinished model missing from the pool is logged as an error
     * before returning false.
     */
    @Override
    public boolean isModelInPool(FileDownloadModel model) {
        if (model == null) {
            return false;
        }

        final boolean isInPool = taskPool.contains(model.getId());
        if (com.liulishuo.filedownloader.model.FileDownloadStatus.isOver(model.getStatus())) {
            if (!isInPool) {
                return false;
            }

        } else if (!isInPool) {
            FileDownloadLogger.e(this, "%d status is[%s](not finish) & but not in the pool", model.getId(), model.getStatus());
            return false;
        }

        return true;
    }

    @Override
    public int getStatusByPath(String path, int pathHashCode) {
        return taskPool.getStatusByPath(path, pathHashCode);
    }

    public void clearAll() {
        modelStore.clear();
    }

    /**
     * Id 0 and running tasks are refused; otherwise both the record and its segments go, so
     * getDownloadedBytes cannot later sum segments left behind.
     */
    public boolean clearTask(final int id) {
        if (id == 0) {
            FileDownloadLogger.w(this, "The task[%d] id is invalid, can't clear it.", id);
            return false;
        }

        if (isTaskRunning(id)) {
            FileDownloadLogger.w(this, "The task[%d] is downloading, can't clear it.", id);
            return false;
        }

        modelStore.remove(id);
        modelStore.removeSegments(id);
        return true;
    }

    public byte getStatus(final int id) {
        final FileDownloadModel model = modelStore.find(id);
        return model == null ? 0 : model.getStatus();
    }

    /**
     * With a connection count of 1 or less the record's soFar is the answer; with more, the stored
     * segments must number exactly that count, e.g. count 3 with only 2 segments stored returns 0
     * rather than a partial sum of offsets.
     */
    public long getDownloadedBytes(final int id) {
        final FileDownloadModel model = modelStore.find(id);
        if (model == null) {
            return 0;
        }

        final int segmentNum = model.getConnectionCount();
        if (segmentNum <= 1) {
            return model.getSoFar();
        }

        final List<ConnectionModel> segmentList = modelStore.getSegments(id);
        if (segmentList == null || segmentList.size() != segmentNum) {
            return 0;
        }

        return ConnectionModel.getTotalOffset(segmentList);
    }

    public long getTotalBytes(final int id) {
        final FileDownloadModel model = modelStore.find(id);
        return model == null ? 0 : model.getTotal();
    }

    /**
     * A pool entry with no stored record reads as not running, because isModelInPool returns false
     * for a null model.
     */
    public boolean isTaskRunning(final int id) {
        return isModelInPool(modelStore.find(id));
    }

    public boolean isIdle() {
        return taskPool.getSize() <= 0;
    }

    /**
     * Returns true whenever a record exists, even if its id was not in the pool.
     */
    public boolean pauseTask(final int id) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "request pause the task %d", id);
        }

        FileDownloadModel model = modelStore.find(id);
        if (model == null) {
            return false;
        }
        // -2: paused
        model.setStatus((byte) -2);
        taskPool.removeTask(id);

        return true;
    }

    /**
     * Iterates a list of ids taken from the pool before pausing; ids with no record make pauseTask
     * return false and are skipped.
     */
    public void pauseAllTasks() {
        final List<Integer> runningIdList = taskPool.getRunningIds();
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "pause all tasks %d", runningIdList.size());
        }

        for (Integer id : runningIdList) {
            pauseTask(id);
        }
    }

    /**
     * Synchronized so the find, update and execute steps of two starts on this manager cannot
     * interleave.
     */
    public synchronized void startTask(final String url, final String path, final boolean pathAsDirectory,
                                       final int callbackProgressTimes, final int callbackProgressMinInterval,
                                       final int autoRetryTimes, final boolean forceReDownload,
                                       final FileDownloadHeader header, final boolean isWifiRequired) {
        if (FileDownloadLogger.enabled) {
            FileDownloadLogger.d(this, "request start the task with url(%s) path(%s) isDirectory(%B)", url, path, pathAsDirectory);
        }
        DownloadEnvironment.checkEnvironment();

        final int id = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, path, pathAsDirectory);
        List<ConnectionModel> downloadSegments = null;
        FileDownloadModel model = modelStore.find(id);
        // For a file path with no record, looks under the id this url gets with the parent
        // directory as a directory path; segments are carried over only when that record's target
        // file path equals this path, while model keeps whatever that lookup returned.
        if (!pathAsDirectory && model == null) {
            final int directoryCaseId = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, com.liulishuo.filedownloader.util.FileDownloadUtils.getParent(path), true);
            model = modelStore.find(directoryCaseId);
            if (model != null && path.equals(model.getTargetFilePath())) {
                if (FileDownloadLogger.enabled) {
                    FileDownloadLogger.d(this, "task[%d] find model by dirCaseId[%d]", id, directoryCaseId);
                }
                downloadSegments = modelStore.getSegments(directoryCaseId);
            }
        }

        if (DownloadChecks.checkCompleted(id, model, this, true)) {
            if (FileDownloadLogger.enabled) {
                FileDownloadLogger.d(this, "has already started download %d", id);
            }
            return;
        }

        final String targetFilePath = model != null ? model.getTargetFilePath() : com.liulishuo.filedownloader.util.FileDownloadUtils.getTargetFilePath(path, pathAsDirectory, null);

        if (DownloadChecks.checkFileExists(id, targetFilePath, forceReDownload, true)) {
            if (FileDownloadLogger.enabled) {
                FileDownloadLogger.d(this, "has already completed downloading %d", id);
            }
            return;
        }

        // The value passed as lastModified is the record's soFar, or 0 when there is no record.
        final boolean hasDownloadInProgress;
        {
            long lastModified = 0L;
            String tempFilePath;
            if (model != null) {
                lastModified = model.getSoFar();
                tempFilePath = model.getTempFilePath();
            } else {
                tempFilePath = com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(targetFilePath);
            }
            hasDownloadInProgress = DownloadChecks.checkPathConflict(id, lastModified, tempFilePath, targetFilePath, this);
        }

        // When another task holds the same target path, this id's record and segments are dropped
        // and nothing is started.
        if (hasDownloadInProgress) {
            if (FileDownloadLogger.enabled) {
                FileDownloadLogger.d(this, "there is an another task with the same target-file-path %d %s", id, targetFilePath);
            }

            if (model != null) {
                modelStore.remove(id);
                modelStore.removeSegments(id);
            }
            return;
        }

        // Statuses -2 (paused), -1, 1, 6 and 2 keep the record and its progress; any other status,
        // or no record, falls to the reset branch.
        final boolean shouldReuse = model != null
                && (model.getStatus() == -2
                || model.getStatus() == -1
                || model.getStatus() == 1
                || model.getStatus() == 6
                || model.getStatus() == 2);

        boolean needUpdateModel = false;
        if (shouldReuse) {
            // A record adopted from the directory-case id is re-keyed: its old entries are
            // removed, id and path replaced, and the carried segments re-added under the new id so
            // progress survives the change of key.
            if (model.getId() != id) {
                modelStore.remove(model.getId());
                modelStore.removeSegments(model.getId());
                model.setId(id);
                model.setPath(path, pathAsDirectory);
                needUpdateModel = true;

                if (downloadSegments != null) {
                    for (ConnectionModel segment : downloadSegments) {
                        segment.setId(id);
                        modelStore.addSegment(segment);
                    }
                }
            } else if (!TextUtils.equals(url, model.getUrl())) {
                model.setUrl(url);
                needUpdateModel = true;
            }

        } else {
            // A new or reset record starts with zero progress and total, status 1 and one
            // connection.
            if (model == null) {
                model = new FileDownloadModel();
            }
            model.setUrl(url);
            model.setPath(path, pathAsDirectory);

            model.setId(id);
            model.setSoFar(0);
            model.setTotal(0);
            model.setStatus((byte) 1);
            model.setConnectionCount(1);

            needUpdateModel = true;
        }

        // The store is written only when the record was created, reset or changed above.
        if (needUpdateModel) {
            modelStore.update(model);
        }

        // This manager is passed as the thread-pool monitor, which the builder accepts as a
        // TaskManager.
        final DownloadLaunchRunnable launchRunnable = new DownloadLaunchRunnable.Builder()
                .setModel(model)
                .setHeader(header)
                .setThreadPoolMonitor(this)
                .setMinIntervalMillis(callbackProgressMinInterval)
                .setCallbackProgressMaxCount(callbackProgressTimes)
                .setForceReDownload(forceReDownload)
                .setWifiRequired(isWifiRequired)
                .setMaxRetryTimes(autoRetryTimes)
                .build();

        taskPool.execute(launchRunnable);
    }

    /**
     * Asks the pool directly by id without reading the record store, unlike isTaskRunning.
     */
    public synchronized boolean isInPool(final int downloadId) {
        return taskPool.isInPool(downloadId);
    }

}
