package unnamed;

/**
 * A wx0 download listener that is also told of each retry (the engine's retry callback).
 */
public abstract class by0 extends wx0 {

    public void onRetry(DownloadTask task, Throwable throwable, int retryingTimes, int soFarBytes) {
    }

    @Override
    public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        onRetry(task, ex, retryingTimes, soFarBytes);
    }
}
