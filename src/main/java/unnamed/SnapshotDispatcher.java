package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.List;

/**
 * Hands each snapshot of the engine to the messenger of every task with its id (FileDownloader's MessageSnapshotGate).
 */
public class SnapshotDispatcher implements MessageSnapshotFlow.MessageReceiver {
    private static final SnapshotDispatcher INSTANCE = new SnapshotDispatcher();

    public static SnapshotDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void receive(MessageSnapshot snapshot) {
        dispatch(snapshot);
    }

    public void dispatch(MessageSnapshot snapshot) {
        List<DownloadTask.TaskOperations> tasks = DownloadTaskList.getInstance().getTasksById(snapshot.getId());
        for (DownloadTask.TaskOperations task : tasks) {
            DownloadTaskHandler.MessageHandler handler = task.getMessageHandler();
            if (handler == null) continue;
            switch (snapshot.getStatus()) {
                case FileDownloadStatus.pending:
                    handler.handlePending(snapshot);
                    break;
                case FileDownloadStatus.connected:
                    handler.handleConnected(snapshot);
                    break;
                case FileDownloadStatus.completed:
                case FileDownloadStatus.error:
                case FileDownloadStatus.warn:
                    handler.handleCompleted(snapshot);
                    break;
                default:
                    handler.handleProgressSnapshot(snapshot);
            }
        }
    }
}
