/*
 * Callback contract for one download task. The on* methods receive a FileDownloader
 * MessageSnapshot for each state change, from pending through progress to completed, error or
 * paused. The is* methods report status, and onStarted receives the task's operations and its
 * lifecycle callback.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadCallback {

    void onBegin(MessageSnapshot snapshot);

    boolean isInterrupted();

    void onPending(MessageSnapshot snapshot);

    void onCompleted(MessageSnapshot snapshot);

    void onConnected(MessageSnapshot snapshot);

    void onWarn(MessageSnapshot snapshot);

    void onProgress(MessageSnapshot snapshot);

    boolean isRunning();

    void onRetry(MessageSnapshot snapshot);

    void onError(MessageSnapshot snapshot);

    void onPaused(MessageSnapshot snapshot);

    void onStarted(DownloadTask.TaskOperations taskOperations,
                   DownloadTask.LifecycleCallback callback);

    void onBlockComplete(MessageSnapshot snapshot);

    boolean isReused();

    void reset();

    void release();
}
