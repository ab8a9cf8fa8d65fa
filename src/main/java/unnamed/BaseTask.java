/*
 * Named task base with an optional action Runnable; the second constructor's background-thread
 * flag only triggers a warning log.
 */
package unnamed;

public abstract class BaseTask {
    public Runnable action = null;
    /**
     * the task name
     */
    public final String name;

    public BaseTask(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public BaseTask(String name, boolean runOnBackgroudThread) {
        this.name = name;
        if (runOnBackgroudThread) {
            FileDownloadLogger.w(this, "do not handle ORDER any more, %s", name);
        }
    }
}
