package unnamed;

/**
 * A listener that takes the byte counts as longs, for files over 2 GB (FileDownloader's FileDownloadLargeFileListener).
 */
public abstract class DownloadListenerAdapter extends FileDownloadListener {

    /** progress */
    public abstract void onDownloadCompleted(DownloadTask task, long soFarBytes, long totalBytes);

    /** connected */
    public void onDownloadEvent(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    /** pending */
    public abstract void onProgressUpdate(DownloadTask task, long soFarBytes, long totalBytes);

    /** paused */
    public abstract void onDownloadResumed(DownloadTask task, long soFarBytes, long totalBytes);

    /** retry */
    public void onDownloadError(DownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void blockComplete(DownloadTask task, int soFarBytes, int totalBytes) {
    }
}
