/*
 * Acts as a process-wide holder that builds each download component on first use and caches it. A
 * ConnectionConfig is created first and acts as the factory for the path resolver, path validator,
 * file checker, conflict handler, preferences and task list. The public methods forward to those
 * cached objects. Each getter does a null check, then a second check inside a lock on this
 * instance, so concurrent first callers create a single object. Building the task list also
 * restores stored tasks through restoreTasks, and reconfigure swaps the config so that some
 * components are rebuilt from it.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Lazily creates and holds the download components.
 */
public class DownloadManager3 {

    /**
     * Each cached component stays null until its getter first runs, and is then reused until
     * reconfigure clears it.
     */
    private DownloadChecks.PathResolver taskStore;
    private DownloadChecks.PathValidator statusStore;
    private ConnectionConfig connectionConfig;
    private ForegroundServiceConfig preferences;
    private DownloadChecks.FileChecker taskDao;
    private DownloadChecks.ConflictHandler fileStore;
    private TaskList taskList;

    /**
     * Holder
     */
    public static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, which the JVM does on the first
         * getInstance call, so the instance is created lazily and once without an explicit lock.
         */
        private final static DownloadManager3 INSTANCE = new DownloadManager3();

        private SingletonHolder() {
        }

        public static DownloadManager3 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The unlocked read skips the lock once the field is set. The re-check inside the lock stops a
     * thread that waited on the lock from creating a second resolver.
     */
    private DownloadChecks.PathResolver getTaskStore() {
        if (taskStore != null)
            return taskStore;

        synchronized (this) {
            if (taskStore == null)
                taskStore = getConnectionConfig().createPathResolver();
        }

        return taskStore;
    }

    private DownloadChecks.ConflictHandler getFileStore() {
        if (fileStore != null)
            return fileStore;

        synchronized (this) {
            if (fileStore == null)
                fileStore = getConnectionConfig().createConflictHandler();
        }

        return fileStore;
    }

    /**
     * Every other getter calls this one, often from inside its own synchronized block; the monitor
     * is reentrant, so that nested call does not block.
     */
    private ConnectionConfig getConnectionConfig() {
        if (connectionConfig != null)
            return connectionConfig;

        synchronized (this) {
            if (connectionConfig == null)
                connectionConfig = new ConnectionConfig();
        }

        return connectionConfig;
    }

    /**
     * @return 下载管理的单例
     */
    public static DownloadManager3 getInstance() {
        return SingletonHolder.getInstance();
    }

    private DownloadChecks.FileChecker getTaskDao() {
        if (taskDao != null)
            return taskDao;

        synchronized (this) {
            if (taskDao == null)
                taskDao = getConnectionConfig().createFileChecker();
        }

        return taskDao;
    }

    // Fixes the status of the restored tasks, drops the invalid ones and updates changed ids.
    private static void restoreTasks(TaskList.TaskCollection taskCollection) {
        // Walks the collection once. Each model is either removed, or kept and added back,
        // possibly under a new id. The counters only feed the final log line.
        final Iterator<FileDownloadModel> iterator = taskCollection.iterator();
        // Fetched through the singleton rather than this instance. When called from getTaskList
        // that is the same object, so the monitor already held there is simply reentered.
        final DownloadChecks.PathValidator checkStatusData = getInstance().getStatusStore();

        final long startTimestamp = System.currentTimeMillis();
        long refreshedCount = 0;
        long deletedCount = 0;
        long resetIdCount = 0;
        try {

            while (iterator.hasNext()) {
                final FileDownloadModel model = iterator.next();

                // Unfinished tasks are set to status -2
                if (model.getStatus() == 3
                        || model.getStatus() == 2
                        || model.getStatus() == -1) {
                    model.setStatus((byte) -2);
                } else {
                    // Status 1 moves to -2 only when bytes were already received. With soFar 0 it
                    // stays 1 and is deleted further down, because the validity check requires
                    // soFar above 0 for that status.
                    if (model.getStatus() == 1 && model.getSoFar() > 0) {
                        model.setStatus((byte) -2);
                    }
                }

                final boolean deleteCase;
                // A model with no target path can't be checked against disk, so it is always
                // dropped.
                if (model.getTargetFilePath() == null) {
                    deleteCase = true;
                } else {
                    final File targetFile = new File(model.getTargetFilePath());
                    if (model.getStatus() == -2
                            && com.liulishuo.filedownloader.util.FileDownloadUtils.isBreakpointAvailable(model.getId(), model, model.getPath(), null)) {
                        // resume from the old no-temp-file architecture
                        final File oldNoTempFile = new File(model.getTempFilePath());
                        // Moving the existing target file to the temp path means the check below
                        // sees no target file and a present temp file, so the task is kept instead
                        // of deleted.
                        if (!oldNoTempFile.exists() && targetFile.exists()) {
                            final boolean success = targetFile.renameTo(oldNoTempFile);

                            if (FileDownloadLogger.enabled) {
                                FileDownloadLogger.d(TaskList.class, "resume from the old no-temp-file architecture [%B], [%s]->[%s]", success, targetFile.getPath(), oldNoTempFile.getPath());
                            }
                        }
                    }

                    // verify the data
                    final boolean haveValidTempFile = (model.getStatus() != 1 || model.getSoFar() > 0)
                            && com.liulishuo.filedownloader.util.FileDownloadUtils.isBreakpointAvailable(model.getId(), model)
                            && !targetFile.exists();

                    // Example: status -2, breakpoint available and no target file keeps the model.
                    // An existing target file alone is enough to delete it.
                    deleteCase = !haveValidTempFile;
                }

                if (deleteCase) {
                    // Removing through the iterator keeps the loop valid; removeModel is a
                    // separate call on the collection for the same model.
                    iterator.remove();
                    taskCollection.removeModel(model);
                    deletedCount++;
                    continue;
                }

                int modelId = model.getId();
                // validateId may return a different id for the same url and path. When it does,
                // the model is stored under its old id through addAt, then added again by the
                // common add below.
                int modelNewId = checkStatusData.validateId(modelId, model.getUrl(), model.getPath(), model.isPathAsDirectory());
                if (modelNewId != modelId) {
                    if (FileDownloadLogger.enabled) {
                        FileDownloadLogger.d(TaskList.class, "the id is changed on restoring from db: old[%d] -> new[%d]", modelId, modelNewId);
                    }
                    model.setId(modelNewId);
                    taskCollection.addAt(modelId, model);
                    resetIdCount++;
                }

                taskCollection.add(model);
                refreshedCount++;
            }
        } finally {
            // Runs even if the loop throws, so the conversion mark and clearAll happen on every
            // exit.
            com.liulishuo.filedownloader.util.FileDownloadUtils.markConverted(DownloadChecks.getAppContext());
            taskCollection.clearAll();

            if (FileDownloadLogger.enabled) {
                FileDownloadLogger.d(TaskList.class, "refreshed data count: %d , delete data count: %d, reset id count: %d. consume %d", refreshedCount, deletedCount, resetIdCount, System.currentTimeMillis() - startTimestamp);
            }
        }
    }


    public DownloadChecks.PathValidator getStatusStore() {
        if (statusStore != null)
            return statusStore;

        synchronized (this) {
            if (statusStore == null)
                statusStore = getConnectionConfig().createPathValidator();
        }

        return statusStore;
    }


    /**
     * Delegates to the cached resolver; an IOException from resolve passes straight to the caller.
     */
    public HttpConnection createStream(String url) throws IOException {
        return getTaskStore().resolve(url);
    }

    public FileAccessor createFileAccessor(File targetFile) throws IOException {
        return getTaskDao().openStream(targetFile);
    }

    /**
     * The result is whatever the conflict handler returns for these inputs; this class adds no
     * logic of its own.
     */
    public int allocateId(final int id, final String targetFilePath, final String filename, final long totalBytes) {
        return getFileStore().handle(id, targetFilePath, filename, totalBytes);
    }

    public TaskList getTaskList() {
        if (taskList != null)
            return taskList;

        // Restoring happens inside the lock and only when the list is created, so stored tasks are
        // processed once per task list instance. After reconfigure, the next call creates a new
        // list and restores again.
        synchronized (this) {
            if (taskList == null) {
                taskList = getConnectionConfig().createTaskList();
                final TaskList.TaskCollection taskCollection = taskList.createCollection();

                // restore data from storage.
                restoreTasks(taskCollection);
            }
        }

        return taskList;
    }

    public ForegroundServiceConfig getPreferences() {
        if (preferences != null)
            return preferences;

        synchronized (this) {
            if (preferences == null)
                preferences = getConnectionConfig().createPreferences();
        }

        return preferences;
    }

    /**
     * Read from the config on each call, so it follows the config set by the latest reconfigure.
     */
    public int getTaskCount() {
        return getConnectionConfig().getTaskCount();
    }

    /**
     * Readiness comes from the file checker, which is created first if needed.
     */
    public boolean isReady() {
        return getTaskDao().isAvailable();
    }

    public void reconfigure(ConnectionConfig.ConfigOptions configOptions) {
        synchronized (this) {
            // Replacing the config alone would not affect components already cached. Four of them
            // are therefore nulled so their getters recreate them from the new config, while
            // fileStore and preferences keep their existing instances.
            connectionConfig = new ConnectionConfig(configOptions);

            taskStore = null;
            taskDao = null;
            taskList = null;
            statusStore = null;
        }
    }
}
