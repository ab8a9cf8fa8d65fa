package unnamed;

/**
 * Result of an SDK download task (an app or a plugin file).
 */
public interface PluginDownloadCallback {

    void onDownloaded(String id, String filePath);

    void onFailed(String message);

    void onError(String message);
}
