package unnamed;

/**
 * The install handler {@link DownloadTaskManager} keeps per task key: it tells its callback about its tasks by task
 * id (error: failed, info: downloaded and ready to install, warning: paused).
 */
public class TaskHandler {

    private final String key;
    private LogSink callback;

    public TaskHandler(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setCallback(LogSink callback) {
        this.callback = callback;
    }

    public LogSink getCallback() {
        return callback;
    }
}
