package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks the ad-network plugin downloads: each plugin's url with whether its download succeeded, whether every
 * expected download has ended, and whether that state was reported.
 */
public final class PluginDownloadManager {

    private static volatile PluginDownloadManager instance;

    private final Map<String, Boolean> downloadStatus = new LinkedHashMap<>();
    private int expected;
    private boolean reported;

    private PluginDownloadManager() {
    }

    public static PluginDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginDownloadManager.class) {
                if (instance == null) {
                    instance = new PluginDownloadManager();
                }
            }
        }
        return instance;
    }

    /** A new round of count downloads starts: the previous results are dropped. */
    public synchronized void expect(int count) {
        downloadStatus.clear();
        expected = count;
        reported = false;
    }

    /** One plugin download ended. */
    public synchronized void onDownloadEnd(String url, boolean success) {
        downloadStatus.put(url, success);
    }

    public synchronized boolean isDownloadComplete() {
        return expected > 0 && downloadStatus.size() >= expected;
    }

    public synchronized Map<String, Boolean> getDownloadStatus() {
        return new LinkedHashMap<>(downloadStatus);
    }

    public synchronized void setReported(boolean reported) {
        this.reported = reported;
    }

    public synchronized boolean isReported() {
        return reported;
    }
}
