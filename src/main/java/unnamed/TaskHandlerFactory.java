package unnamed;

/** Makes the install handler for a task key of {@link DownloadTaskManager}. */
public final class TaskHandlerFactory {

    private TaskHandlerFactory() {
    }

    public static TaskHandler create(String key) {
        return new TaskHandler(key);
    }
}
