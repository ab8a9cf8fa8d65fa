package unnamed;

/** Starts the created, not started tasks of a listener (FileDownloader's QueuesHandler). */
public class DefaultSelectionManager implements SelectionManager {

    @Override
    public boolean addItem(FileDownloadListener listener) {
        final java.util.List<ListenableDownloadTask> tasks = ListenableDownloadTask.takeCreated(listener);
        if (tasks.isEmpty()) return false;
        new SerialRunner(tasks).next();
        return true;
    }

    @Override
    public boolean deleteItem(FileDownloadListener listener) {
        final java.util.List<ListenableDownloadTask> tasks = ListenableDownloadTask.takeCreated(listener);
        for (ListenableDownloadTask task : tasks) task.start();
        return !tasks.isEmpty();
    }

    private static final class SerialRunner implements DownloadTask.LifecycleCallback {
        private final java.util.List<ListenableDownloadTask> tasks;

        SerialRunner(java.util.List<ListenableDownloadTask> tasks) {
            this.tasks = tasks;
        }

        void next() {
            if (tasks.isEmpty()) return;
            ListenableDownloadTask task = tasks.remove(0);
            task.setFinishCallback(this);
            task.start();
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onFinished() {
            next();
        }

        @Override
        public void onPaused() {
        }
    }
}
