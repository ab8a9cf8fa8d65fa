package unnamed;

import com.liulishuo.filedownloader.message.BlockCompleteMessage;
import com.liulishuo.filedownloader.message.LargeMessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.SmallMessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;

public class MessageSnapshotFactory {
    public static MessageSnapshot completedSnapshot(int taskId,
                                                    File file, final boolean flowDirectly) {
        final long fileTotal = file.length();

        if (fileTotal > Integer.MAX_VALUE) {
            if (flowDirectly) {
                return new LargeMessageSnapshot.CompletedFlowDirectlySnapshot(taskId, true,
                        fileTotal);
            } else {
                return new LargeMessageSnapshot.CompletedSnapshot(taskId, true, fileTotal);
            }
        } else {
            if (flowDirectly) {
                return new SmallMessageSnapshot.CompletedFlowDirectlySnapshot(taskId, true,
                        (int) fileTotal);
            } else {
                return new SmallMessageSnapshot.CompletedSnapshot(taskId, true, (int) fileTotal);
            }
        }
    }

    public static MessageSnapshot errorSnapshot(int taskId,
                                                final long sofarBytes, final Throwable error) {
        if (sofarBytes > Integer.MAX_VALUE) {
            return new LargeMessageSnapshot.ErrorMessageSnapshot(taskId, sofarBytes, error);
        } else {
            return new SmallMessageSnapshot.ErrorMessageSnapshot(taskId, (int) sofarBytes, error);
        }
    }

    public static MessageSnapshot pausedSnapshot(final DownloadTask task) {
        if (task.isForceReDownload()) {
            return new LargeMessageSnapshot.PausedSnapshot(
                    task.getId(),
                    task.getLargeTotalBytes(),
                    task.getLargeSoFarBytes());
        } else {
            return new SmallMessageSnapshot.PausedSnapshot(
                    task.getId(),
                    task.getErrorCode(),
                    task.getTotalBytes());
        }
    }

    public static MessageSnapshot warnSnapshot(int taskId,
                                               final long sofarBytes, final long totalBytes, final boolean flowDirectly) {
        if (totalBytes > Integer.MAX_VALUE) {
            if (flowDirectly) {
                return new LargeMessageSnapshot.WarnFlowDirectlySnapshot(taskId, sofarBytes, totalBytes);
            } else {
                return new LargeMessageSnapshot.WarnMessageSnapshot(taskId, sofarBytes, totalBytes);
            }
        } else {
            if (flowDirectly) {
                return new SmallMessageSnapshot.WarnFlowDirectlySnapshot(taskId, (int) sofarBytes,
                        (int) totalBytes);
            } else {
                return new SmallMessageSnapshot.WarnMessageSnapshot(taskId, (int) sofarBytes,
                        (int) totalBytes);
            }
        }
    }

    public static MessageSnapshot createSnapshot(final byte status,
                                                 final FileDownloadModel model, final DownloadCallback.Params checkOutModel) {
        MessageSnapshot snapshot;
        final int id = model.getId();
        switch (status) {
            case FileDownloadStatus.pending:
                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.PendingMessageSnapshot(
                            id, model.getSoFar(), model.getTotal());
                } else {
                    snapshot = new SmallMessageSnapshot.PendingMessageSnapshot(
                            id, (int) model.getSoFar(), (int) model.getTotal());
                }
                break;
            case FileDownloadStatus.started:
                snapshot = new MessageSnapshot.StartedMessageSnapshot(id);
                break;
            case FileDownloadStatus.connected:
                String fileName;
                if (model.isPathAsDirectory()) {
                    fileName = model.getFilename();
                } else {
                    fileName = null;
                }

                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.ConnectedMessageSnapshot(
                            id, checkOutModel.isResuming(), model.getTotal(),
                            model.getETag(), fileName);
                } else {
                    snapshot = new SmallMessageSnapshot.ConnectedMessageSnapshot(
                            id, checkOutModel.isResuming(), (int) model.getTotal(),
                            model.getETag(), fileName);
                }
                break;
            case FileDownloadStatus.progress:
                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.ProgressMessageSnapshot(
                            id, model.getSoFar());
                } else {
                    snapshot = new SmallMessageSnapshot.ProgressMessageSnapshot(
                            id, (int) model.getSoFar());
                }

                break;
            case FileDownloadStatus.error:
                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.ErrorMessageSnapshot(
                            id, model.getSoFar(), checkOutModel.getException());
                } else {
                    snapshot = new SmallMessageSnapshot.ErrorMessageSnapshot(
                            id, (int) model.getSoFar(), checkOutModel.getException());
                }
                break;
            case FileDownloadStatus.completed:
                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.CompletedSnapshot(
                            id, false, model.getTotal());
                } else {
                    snapshot = new SmallMessageSnapshot.CompletedSnapshot(
                            id, false, (int) model.getTotal());
                }
                break;
            case FileDownloadStatus.warn:
                throw new IllegalStateException(FileStatusHelper.format(
                        "please use #catchWarn instead %d", id));
            case FileDownloadStatus.retry:
                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.RetryMessageSnapshot(
                            id, model.getSoFar(),
                            checkOutModel.getException(), checkOutModel.getRetryingTimes());
                } else {
                    snapshot = new SmallMessageSnapshot.RetryMessageSnapshot(
                            id, (int) model.getSoFar(),
                            checkOutModel.getException(), checkOutModel.getRetryingTimes());
                }
                break;
            default:
                final String msg = FileStatusHelper.format("it can't takes a snapshot for the task(%s) " +
                        "when its status is %d,", model, status);
                FileDownloadLogger.w(MessageSnapshotFactory.class, "it can't takes a snapshot for the task(%s) " +
                        "when its status is %d,", model, status);

                final IllegalStateException exception;
                if (checkOutModel.getException() != null) {
                    exception = new IllegalStateException(msg, checkOutModel.getException());
                } else {
                    exception = new IllegalStateException(msg);
                }

                if (model.isLargeFile()) {
                    snapshot = new LargeMessageSnapshot.ErrorMessageSnapshot(id, model.getSoFar(),
                            exception);
                } else {
                    snapshot = new SmallMessageSnapshot.ErrorMessageSnapshot(id,
                            (int) model.getSoFar(), exception);
                }
        }
        return snapshot;
    }

    public static MessageSnapshot createSnapshotForModel(final byte status,
                                                         final FileDownloadModel model) {

        return createSnapshot(status, model, null);
    }

    public static MessageSnapshot toBlockCompleteSnapshot(final MessageSnapshot snapshot) {

        if (snapshot.getStatus() != FileDownloadStatus.completed) {
            throw new IllegalStateException(FileStatusHelper.format("take block completed " +
                    "snapshot, must has already be completed. %d %d", snapshot.getId(), snapshot.getStatus()));
        }
        return new BlockCompleteMessage.BlockCompleteMessageImpl(snapshot);
    }
}
