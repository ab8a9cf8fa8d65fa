package unnamed;

/**
 * The download listener AppDownloadManager subclasses: the engine's FileDownloadListener callbacks handed on under
 * on-names, each with the task's byte counts.
 */
public abstract class DownloadStateListener extends FileDownloadListener {

    public void onPending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public abstract void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void onPaused(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void onError(DownloadTask task, Throwable e);

    public abstract void onCompleted(DownloadTask task);

    public void onWarn(DownloadTask task) {
    }

    /** The engine's pending callback (named blockComplete in FileDownloadListener). */
    @Override
    public void blockComplete(DownloadTask task, int soFarBytes, int totalBytes) {
        onPending(task, soFarBytes, totalBytes);
    }

    @Override
    public void started(DownloadTask task) {
    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(task, soFarBytes, totalBytes);
    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
        onPaused(task, soFarBytes, totalBytes);
    }

    @Override
    public void error(DownloadTask task, Throwable e) {
        onError(task, e);
    }

    @Override
    public void completed(DownloadTask task) {
        onCompleted(task);
    }

    @Override
    public void warn(DownloadTask task) {
        onWarn(task);
    }
}
