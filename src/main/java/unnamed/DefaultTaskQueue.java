package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tasks started before the download service connected and starts them again once it connects
 * (FileDownloader's LostServiceConnectedHandler).
 */
public class DefaultTaskQueue extends DownloadConnectionListener implements TaskQueue {
    private final List<DownloadTask.TaskOperations> waiting = new ArrayList<>();

    @Override
    public void onConnected() {
        List<DownloadTask.TaskOperations> tasks;
        synchronized (waiting) {
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (DownloadTask.TaskOperations task : tasks) {
            task.resume();
        }
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public boolean isInWaitingList(DownloadTask.TaskOperations task) {
        synchronized (waiting) {
            return waiting.contains(task);
        }
    }

    @Override
    public void taskWorkFine(DownloadTask.TaskOperations task) {
        synchronized (waiting) {
            waiting.remove(task);
        }
    }

    @Override
    public boolean dispatchTaskStart(DownloadTask.TaskOperations task) {
        if (FileDownloader.getInstance().isServiceConnected()) return false;
        synchronized (waiting) {
            if (!waiting.contains(task)) waiting.add(task);
        }
        FileDownloader.getInstance().bindService();
        return true;
    }
}
