/*
 * Runs one HTTP connection of a download on a background thread. It opens the connection from its
 * ConnectTask, accepts only 200 or 206 responses, and hands the open connection to a FetchDataTask
 * that does the transfer. Failures go to the ProcessCallback, which decides whether to retry. On a
 * retry the loop reopens the connection, first moving the task's start point to the offset already
 * saved in TaskList. pause and cancel set a volatile flag that run checks at each step, and they
 * also pause the live FetchDataTask.
 */
package unnamed;

import com.liulishuo.filedownloader.download.ConnectTask;
import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.List;

public class DownloadRunnable implements Runnable {
    /**
     * Id of the whole download, taken from the ConnectTask in build.
     */
    private final int downloadId;
    private final ConnectTask connectTask;
    /**
     * Connection index. A negative value makes getResumeOffset read the model instead of a
     * segment.
     */
    public final int index;
    /**
     * Volatile because pause is called from another thread while run polls this flag.
     */
    private volatile boolean canceled;
    private final ProcessCallback listener;
    private final String path;
    private final boolean forceReDownload;
    /**
     * Fetch task of the last accepted connection. It stays set across retries and is what pause
     * forwards to.
     */
    private FetchDataTask connection;
    private boolean autoRetry;


    /**
     * Finds where this connection should resume. With a non-negative index it returns the current
     * offset of the matching DownloadSegment; otherwise it returns the model's OooOO0(). Returns 0
     * when no segment or model matches, which run treats as nothing to resume.
     */
    private long getResumeOffset() {
        final TaskList taskList = DownloadContext.getInstance().getTaskList();
        if (index >= 0) {
            List<DownloadSegment> downloadSegmentList = taskList.findSegments(downloadId);
            for (DownloadSegment segment : downloadSegmentList) {
                if (segment.getIndex() == index) {
                    return segment.getCurrentOffset();
                }
            }
        } else {
            FileDownloadModel model = taskList.findModel(downloadId);
            if (model != null) {
                return model.OooOO0();
            }
        }
        return 0;
    }

    public void cancel() {
        this.pause();
    }

    public void pause() {
        // The flag is set before the task is paused, so a run that has not yet built its task
        // returns at its next check.
        this.canceled = true;
        // Copied to a local so that the null check and the call see the same object even if the
        // field is reassigned meanwhile.
        final FetchDataTask currConnection = this.connection;
        if (currConnection != null) {
            currConnection.pause();
        }
    }

    @Override
    public void run() {
        // Lowers this thread to background priority so transfers compete less with foreground
        // work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        long contentLength = this.connectTask.OooO0o().contentLength;
        HttpConnection connection = null;
        // whether the failure came after the connection was accepted
        boolean connected = false;
        do {
            try {
                if (canceled) {
                    return;
                }
                // Reset on each pass so the catch judges only the current attempt.
                connected = false;
                connection = this.connectTask.OooO0OO();
                final int code = connection.getResponseCode();
                if (FileDownloadLogger.enabled) {
                    FileDownloadLogger.d(this,
                            "the connection[%d] for %d, is connected %s with code[%d]",
                            index, downloadId, this.connectTask.OooO0o(), code);
                }
                // Any other code falls through to the SocketException below, which the catch
                // handles like a network failure.
                if (code == HttpURLConnection.HTTP_PARTIAL ||
                        code == HttpURLConnection.HTTP_OK) {
                    connected = true;
                    FetchDataTask.Builder builder = new FetchDataTask.Builder();
                    // Checked again after the connection is accepted, so a pause that arrived
                    // while connecting stops before any data task starts.
                    if (canceled) {
                        return;
                    }
                    this.connection = builder.setDownloadId(downloadId)
                            .setConnectionIndex(index)
                            .setCallback(listener)
                            .setDownloadRunnable(this)
                            .setForceReDownload(forceReDownload)
                            .setConnection(connection)
                            .setConnectionProfile(connectTask.OooO0o())
                            .setPath(path)
                            .setAutoRetry(autoRetry)
                            .build();
                    this.connection.execute();
                    // execute returns when the transfer ends, and a pause that landed while it ran
                    // is passed on once more.
                    if (canceled) {
                        this.connection.pause();
                    }

                    return;
                }

                throw new SocketException(com.liulishuo.filedownloader.util.FileDownloadUtils.formatString(
                        "Connection failed with request[%s] response[%s] http-state[%d] on "
                                + "task[%d-%d], which is changed after verify connection, so please "
                                + "try again.",
                        this.connectTask.OooO0oO(), connection.getResponseHeaders(), code, downloadId, index
                ));
            } catch (IllegalAccessException | IOException | FileDownloadGiveUpRetryException | IllegalArgumentException e1) {
                if (listener.isRetry(e1)) {
                    // Retries when the connection was never accepted, or when a fetch task already
                    // exists. The remaining case, an accepted connection whose fetch task could
                    // not be built, is logged and reported as an error.
                    if (!connected || this.connection != null) {
                        if (this.connection != null) {
                            // Example: if 4096 bytes of this connection are saved, the next
                            // attempt starts at 4096 instead of the original start. An offset of 0
                            // leaves the task unchanged.
                            final long offset = this.getResumeOffset();
                            if (offset > 0) {
                                this.connectTask.OooOO0(offset);
                            }
                        }

                        listener.onRetry(e1);
                        // The finally block still closes this attempt's connection before the loop
                        // opens a new one.
                        continue;
                    }

                    FileDownloadLogger.w(this,
                            "it is valid to retry and connection is valid " +
                                    "but create fetch-data-task failed, so give up directly "
                                    + "with %s",
                            e1);
                }

                listener.onError(e1);
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
            // Reached after an error or a finished transfer; only the continue on the retry path
            // repeats the loop.
            return;
        } while (true);
    }

    private DownloadRunnable(int downloadId, int index,
                             ConnectTask connectTask,
                             ProcessCallback listener,
                             boolean forceReDownload,
                             String path, boolean autoRetry) {
        this.downloadId = downloadId;
        this.index = index;
        this.canceled = false;
        this.listener = listener;
        this.path = path;
        this.connectTask = connectTask;
        this.forceReDownload = forceReDownload;
        this.autoRetry = autoRetry;
    }

    /**
     * Collects ConnectTask settings plus the runnable's own fields; each setter returns the
     * builder for chaining.
     */
    public static class Builder {
        private final ConnectTask.OooO0O0 connectTaskBuilder;
        private ProcessCallback listener;
        private Integer index;
        private Boolean downloadIdBoxed;
        private String path;

        private boolean forceReDownload;

        public Builder() {
            this.connectTaskBuilder = new ConnectTask.OooO0O0();
        }

        public Builder setUrl(String url) {
            this.connectTaskBuilder.OooO0o(url);
            return this;
        }

        public Builder setListener(ProcessCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The value given here becomes the runnable's connection index. build takes the download
         * id from the ConnectTask instead.
         */
        public Builder setDownloadId(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEtag(String root) {
            this.connectTaskBuilder.OooO0Oo(root);
            return this;
        }

        public Builder setConnectionFactory(DownloadRange connectionFactory) {
            this.connectTaskBuilder.OooO0O0(connectionFactory);
            return this;
        }

        public Builder setHeader(FileDownloadHeader header) {
            this.connectTaskBuilder.OooO0o0(header);
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.connectTaskBuilder.OooO0OO(bufferSize);
            return this;
        }

        public Builder setForceReDownload(boolean forceReDownload) {
            this.forceReDownload = forceReDownload;
            return this;
        }

        /**
         * Stored in downloadIdBoxed, which build passes on as the autoRetry flag.
         */
        public Builder setAutoRetry(boolean isWifiRequired) {
            this.downloadIdBoxed = isWifiRequired;
            return this;
        }

        public DownloadRunnable build() {
            // Listener, path, auto-retry flag and index must all be set; the exception message
            // prints only the first three.
            if (this.listener == null || this.path == null || this.downloadIdBoxed == null || this.index == null) {
                throw new IllegalArgumentException(com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("%s %s %B",
                        this.listener, this.path, this.downloadIdBoxed));
            }

            final ConnectTask task = this.connectTaskBuilder.OooO00o();
            return new DownloadRunnable(task.OooO00o, this.index,
                    task, this.listener, this.forceReDownload, this.path, this.downloadIdBoxed);
        }

        /**
         * Makes a runnable for an existing ConnectTask without validation, using index 0, an empty
         * path and auto-retry off, with whatever listener and force flag the builder currently
         * holds.
         */
        public DownloadRunnable buildForConnect(ConnectTask task) {
            return new DownloadRunnable(task.OooO00o, 0,
                    task, listener, forceReDownload, "", false);
        }
    }
}
