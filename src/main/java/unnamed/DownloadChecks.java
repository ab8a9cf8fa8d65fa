/*
 * Holds a process-wide Android context and runs static pre-start checks for one download task.
 * Each check that finds a reason not to proceed dispatches exactly one message snapshot (error,
 * completed or warn) through SnapshotDispatcher and returns true, so a true result means the
 * caller should stop. The nested interfaces describe the callbacks for conflict handling, path
 * validation, connection resolution, file access and task-list supply. setAppContext also hands
 * the context to FileDownloadHelper, so it has to run before either side reads it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadChecks {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
        // Also passed to FileDownloadHelper.holdContext, so the library and getAppContext see the
        // same context.
        com.liulishuo.filedownloader.util.FileDownloadHelper.holdContext(context);
    }

    public interface ConflictHandler {
        int handle(int id, String path, String pathAsDirectory, long totalBytes);
    }

    public interface PathValidator {
        int validatePath(String path, String pathAsDirectory, boolean isDirectory);
        int validateId(int id, String path, String pathAsDirectory, boolean checkConflict);
    }

    public interface PathResolver {
        HttpConnection resolve(String url) throws IOException;
    }

    public interface FileChecker {
        boolean isAvailable();

        FileAccessor openStream(File file) throws IOException;
    }

    /**
     * 值提供者接口
     */
    public interface ValueProvider {
        TaskList get();
    }

    public static boolean checkPathConflict(int id, long initialBytes, String path, 
                                          String dirPath, TaskManager taskManager) {
        // The lookup is skipped when either path is null. Any non-zero status from
        // findRunningTaskIdBySameTempPath counts as a conflict, and that status is reported with
        // path, dirPath and initialBytes as progress.
        if (dirPath != null && path != null) {
            int conflictStatus = taskManager.findRunningTaskIdBySameTempPath(path, id);
            if (conflictStatus != 0) { // 非OK状态表示存在冲突
                SnapshotDispatcher.getInstance().dispatch(MessageSnapshotFactory.errorSnapshot(
                    id, initialBytes, new PathConflictException(conflictStatus, path, dirPath)));
                return true;
            }
        }
        return false;
    }

    public static boolean checkFileExists(int id, String targetFilePath, boolean tempFileExists, boolean isContinue) {
        // An existing temp file skips the target check and returns false, so the caller goes on
        // with the partial file.
        if (tempFileExists) {
            return false;
        }
        
        if (targetFilePath != null) {
            final File targetFile = new File(targetFilePath);
            final boolean targetFileExist = targetFile.exists();
            // A target file already on disk is reported as completed, carrying isContinue, instead
            // of being downloaded again.
            if (targetFileExist) {
                SnapshotDispatcher.getInstance().dispatch(MessageSnapshotFactory.completedSnapshot(
                    id, targetFile, isContinue));
                return true;
            }
        }
        return false;
    }


    public static boolean checkCompleted(int id, FileDownloadModel model, TaskManager taskManager, boolean needP2P) {
        // True when taskManager already downloads this model; the warn snapshot carries its
        // current soFar and total.
        if (taskManager.isDownloading(model)) {
            SnapshotDispatcher.getInstance().dispatch(MessageSnapshotFactory.warnSnapshot(
                    id, model.getSoFar(), model.getTotal(), needP2P));
            return true;
        }
        return false;
    }

}
