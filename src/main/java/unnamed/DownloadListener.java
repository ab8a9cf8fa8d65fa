package unnamed;

/**
 * A download listener that is told the connection as (so far, total) bytes and needs no start, pause or block
 * callbacks: starts, pauses and finished blocks are ignored.
 */
public abstract class DownloadListener extends FileDownloadListener {

    public void connected(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void started(DownloadTask task) {
    }

    @Override
    public void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        connected(task, soFarBytes, totalBytes);
    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void blockComplete(DownloadTask task, int blockIndex, int contentLength) {
    }
}
