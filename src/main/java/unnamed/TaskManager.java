package unnamed;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * The download pool's monitor (FileDownloader's IThreadPoolMonitor): tells whether a model is being downloaded and
 * which running task writes a temp path. DownloadManager4 implements it.
 */
public interface TaskManager extends IThreadPoolMonitor {
    boolean isModelInPool(FileDownloadModel model);

    int getStatusByPath(String path, int pathHashCode);

    @Override
    default boolean isDownloading(FileDownloadModel model) {
        return isModelInPool(model);
    }

    @Override
    default int findRunningTaskIdBySameTempPath(String tempFilePath, int excludeId) {
        return getStatusByPath(tempFilePath, excludeId);
    }
}
