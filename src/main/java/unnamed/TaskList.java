package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * The store of download models and their connection segments (FileDownloader's database role); MemoryTaskList keeps
 * them in memory.
 */
public interface TaskList {
    void onPending(int id);

    void onStart(int id, long total, String s, String message);

    void onWarn(int id, long total);

    void onConnected(int id, String etag, long total, long resumed, int maxSegments);

    void onBlockComplete(int id, int blockIndex);

    void onRetry(int id, Throwable ex, long retryCount);

    void onProgress(int id, long sofar);

    void onError(int id, Throwable ex);

    void onCompleted(int id);

    void insert(FileDownloadModel model);

    boolean remove(int id);

    void update(FileDownloadModel model);

    FileDownloadModel find(int id);

    void removeWithTime(int id, long time);

    void addSegment(ConnectionModel segment);

    List<ConnectionModel> getSegments(int taskId);

    void updateSegmentOffset(int taskId, int segmentIndex, long offset);

    void removeSegments(int taskId);

    void clear();

    TaskCollection createCollection();

    /** The models restored from the store, walked once at start-up. */
    interface TaskCollection extends Iterable<FileDownloadModel> {
        void add(FileDownloadModel model);

        void removeModel(FileDownloadModel model);

        void clearAll();

        void addAt(int index, FileDownloadModel model);
    }
}
