package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The tasks started and not yet over, in start order (FileDownloader's FileDownloadList). */
public class DownloadTaskList {
    private static final DownloadTaskList INSTANCE = new DownloadTaskList();
    private final ArrayList<DownloadTask.TaskOperations> list = new ArrayList<>();

    public static DownloadTaskList getInstance() {
        return INSTANCE;
    }

    public synchronized void add(DownloadTask.TaskOperations task) {
        if (!list.contains(task)) list.add(task);
    }

    public synchronized boolean remove(DownloadTask.TaskOperations task) {
        return list.remove(task);
    }

    public synchronized DownloadTask.TaskOperations getTaskById(int id) {
        for (DownloadTask.TaskOperations task : list) {
            if (task.attachNext().getId() == id) return task;
        }
        return null;
    }

    public synchronized List<DownloadTask.TaskOperations> getTasksById(int id) {
        List<DownloadTask.TaskOperations> result = new ArrayList<>();
        for (DownloadTask.TaskOperations task : list) {
            if (task.attachNext().getId() == id) result.add(task);
        }
        return result;
    }

    public synchronized List<DownloadTask.TaskOperations> getTasksByListener(FileDownloadListener listener) {
        List<DownloadTask.TaskOperations> result = new ArrayList<>();
        for (DownloadTask.TaskOperations task : list) {
            if (task.hasListener(listener)) result.add(task);
        }
        return result;
    }

    public synchronized DownloadTask.TaskOperations[] getAllTasks() {
        return list.toArray(new DownloadTask.TaskOperations[0]);
    }

    public synchronized boolean isAllIdle() {
        return list.isEmpty();
    }
}
