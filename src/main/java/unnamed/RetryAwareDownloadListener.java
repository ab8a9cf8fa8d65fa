package unnamed;

/**
 * A DownloadStateListener that is also told of each retry (the engine's retry callback).
 */
public abstract class RetryAwareDownloadListener extends DownloadStateListener {

    public void onRetry(DownloadTask task, Throwable throwable, int retryingTimes, int soFarBytes) {
    }

    @Override
    public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        onRetry(task, ex, retryingTimes, soFarBytes);
    }
}
