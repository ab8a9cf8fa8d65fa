package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "task-runner");
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
