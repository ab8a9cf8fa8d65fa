/*
 * Process-wide executor that runs submitted Runnables on one shared cached thread pool, created
 * lazily through a holder class.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    /**
     * Cached pool: idle threads are reused, and new ones are made without limit when all are busy.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        TaskExecutor.getInstance().post(runnable);
    }

    public static TaskExecutor getInstance() {
        return SingletonHolder.getInstance();
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public static class SingletonHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private SingletonHolder() {
        }

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }
    }

}
