package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The tasks waiting to be launched (FileDownloader's FileDownloadTaskLauncher): removing a listener or clearing drops
 * the waiting tasks, so they don't start.
 */
public class TaskListenerRegistry {
    private static final TaskListenerRegistry INSTANCE = new TaskListenerRegistry();
    private final List<DownloadTask.TaskOperations> waiting = new ArrayList<>();

    public static TaskListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void add(DownloadTask.TaskOperations task) {
        waiting.add(task);
    }

    public synchronized boolean take(DownloadTask.TaskOperations task) {
        return waiting.remove(task);
    }

    public synchronized void removeListener(FileDownloadListener listener) {
        Iterator<DownloadTask.TaskOperations> it = waiting.iterator();
        while (it.hasNext()) {
            if (it.next().hasListener(listener)) it.remove();
        }
    }

    public synchronized void clearListeners() {
        waiting.clear();
    }
}
