/*
 * Base class for download task callbacks: subclasses must handle start, progress, error,
 * completion, pause and block completion, while pending, warn, retry and connected do nothing
 * unless overridden.
 */
package unnamed;

public abstract class FileDownloadListener {

    public FileDownloadListener() {
    }

    /**
     * The flag argument is ignored apart from this logged warning.
     */
    public FileDownloadListener(int ruleFlag) {
        FileDownloadLogger.w(this, "not handle priority any more");
    }

    public void pending(DownloadTask task) throws Throwable {
    }

    public void warn(DownloadTask task) {
    }

    public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public abstract void started(DownloadTask task);

    public void connected(DownloadTask task, String etag, boolean isContinue,
                          int soFarBytes, int totalBytes) {
    }


    public abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void error(DownloadTask task, Throwable e);

    public abstract void completed(DownloadTask task);

    public abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);


    public abstract void blockComplete(DownloadTask task, int blockIndex, int contentLength);

    /**
     * Defaults to false; subclasses may override it.
     */
    public boolean isInvalid() {
        return false;
    }
};
