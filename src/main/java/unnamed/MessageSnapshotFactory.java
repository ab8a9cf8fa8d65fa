/*
 * Static factory that builds download status messages by handing off to MessageSnapshotTaker,
 * PausedSnapshots and BlockCompleteMessage. Each method maps one event (a reusable old file, an
 * error, a pause, a warning or a status change) to a snapshot keyed by task id.
 * toBlockCompleteSnapshot wraps a snapshot that is already completed and refuses any other.
 */
package unnamed;

import com.liulishuo.filedownloader.download.DownloadStatusCallback;
import com.liulishuo.filedownloader.message.BlockCompleteMessage;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.message.PausedSnapshots;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;

public class MessageSnapshotFactory {
    public static MessageSnapshot completedSnapshot(int taskId,
                                                    File file, final boolean flowDirectly) {
        return MessageSnapshotTaker.catchCanReusedOldFile(taskId, file, flowDirectly);
    }

    public static MessageSnapshot errorSnapshot(int taskId,
                                                final long sofarBytes, final Throwable error) {
        return MessageSnapshotTaker.catchException(taskId, sofarBytes, error);
    }

    public static MessageSnapshot pausedSnapshot(final DownloadTask task) {
        // Large tasks report through the large-file counters and other tasks through the regular
        // ones, so the paused snapshot carries the byte counts that match the task's size mode.
        if (task.isLargeFile()) {
            return PausedSnapshots.large(
                    task.getId(),
                    task.getLargeSoFarBytes(),
                    task.getLargeTotalBytes());
        } else {
            return PausedSnapshots.small(
                    task.getId(),
                    task.getDownloadedBytes(),
                    task.getTotalBytes());
        }
    }

    public static MessageSnapshot warnSnapshot(int taskId,
                                               final long sofarBytes, final long totalBytes, final boolean flowDirectly) {
        return MessageSnapshotTaker.catchWarn(taskId, sofarBytes, totalBytes, flowDirectly);
    }

    public static MessageSnapshot createSnapshot(final byte status,
                                                 final FileDownloadModel model, final DownloadStatusCallback.ProcessParams checkOutModel) {
        // A null checkOutModel selects the two-argument take, so process parameters are included
        // only when supplied.
        return checkOutModel == null ? MessageSnapshotTaker.take(status, model) : MessageSnapshotTaker.take(status, model, checkOutModel);
    }

    public static MessageSnapshot createSnapshotForModel(final byte status,
                                                         final FileDownloadModel model) {

        // Same as createSnapshot with no process parameters.
        return createSnapshot(status, model, null);
    }

    public static MessageSnapshot toBlockCompleteSnapshot(final MessageSnapshot snapshot) {

        // Only a completed snapshot can be wrapped; any other status throws IllegalStateException
        // naming its id and status.
        if (snapshot.getStatus() != FileDownloadStatus.completed) {
            throw new IllegalStateException(com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("take block completed " +
                    "snapshot, must has already be completed. %d %d", snapshot.getId(), snapshot.getStatus()));
        }
        return new BlockCompleteMessage.BlockCompleteMessageImpl(snapshot);
    }
}
