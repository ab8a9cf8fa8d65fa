package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pool that runs the download launch runnables of DownloadManager4, keyed by download id.
 */
public class TaskPool {
    private final SparseArray<DownloadLaunchRunnable> runnables = new SparseArray<>();
    private final ExecutorService executor;

    public TaskPool(int maxThreadCount) {
        executor = Executors.newFixedThreadPool(Math.max(1, maxThreadCount));
    }

    public synchronized void execute(DownloadLaunchRunnable runnable) {
        runnable.pending();
        runnables.put(runnable.getId(), runnable);
        executor.execute(runnable);
    }

    public synchronized boolean contains(int id) {
        DownloadLaunchRunnable runnable = runnables.get(id);
        if (runnable != null && !runnable.isAlive()) {
            runnables.remove(id);
            return false;
        }
        return runnable != null;
    }

    public boolean isInPool(int id) {
        return contains(id);
    }

    public synchronized void removeTask(int id) {
        DownloadLaunchRunnable runnable = runnables.get(id);
        if (runnable != null) {
            runnable.pause();
            runnables.remove(id);
        }
    }

    public synchronized int getStatusByPath(String tempFilePath, int excludeId) {
        if (tempFilePath == null) return 0;
        for (int i = 0; i < runnables.size(); i++) {
            DownloadLaunchRunnable runnable = runnables.valueAt(i);
            if (runnable != null && runnable.isAlive() && runnable.getId() != excludeId
                    && tempFilePath.equals(runnable.getTempFilePath())) {
                return runnable.getId();
            }
        }
        return 0;
    }

    public synchronized List<Integer> getRunningIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < runnables.size(); i++) {
            if (runnables.valueAt(i).isAlive()) ids.add(runnables.keyAt(i));
        }
        return ids;
    }

    public synchronized int getSize() {
        return getRunningIds().size();
    }
}
