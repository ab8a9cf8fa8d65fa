/*
 * Handler side of a download task, extending Callbacks.ValueHolder. It reports the task's id,
 * target path, status, byte counts and error, and offers begin, pause, reset and completion. The
 * nested MessageHandler takes FileDownloader MessageSnapshot objects by state, and TaskStarter
 * binds a FileDownloadListener and starts.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTaskHandler extends Callbacks.ValueHolder {

    int getId();

    boolean isLargeFileTask();

    boolean isReused();

    String getTargetPath();

    boolean isWorking();

    void begin();

    Throwable getError();

    long getTotalLength();

    long getSoFarBytes();

    void onCompleted();

    byte getStatus();

    boolean pause();

    void reset();

    /**
     * Each handle* method takes one snapshot and returns a boolean, and toErrorSnapshot turns a
     * Throwable into a snapshot of the same type.
     */
    interface MessageHandler {
        boolean handleProgressSnapshot(MessageSnapshot snapshot);

        boolean handleCompleted(MessageSnapshot snapshot);

        boolean handlePending(MessageSnapshot snapshot);

        DownloadCallback getCoordinator();

        MessageSnapshot toErrorSnapshot(final Throwable throwable);

        boolean handleConnected(MessageSnapshot snapshot);
    }

    interface TaskStarter {
        boolean bindListener(FileDownloadListener listener);

        void start();
    }
}
