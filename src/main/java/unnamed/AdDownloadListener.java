package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Follows the app download a Pangle (CSJ) ad starts, for the loader whose ad it is: logs each state with the loader's
 * position and keeps the last one.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;
    private String state = "idle";

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    /** The last download state: idle, active, paused, failed, finished or installed. */
    public String getState() {
        return state;
    }

    private void update(String state, String appName) {
        this.state = state;
        LogUtils.logi(AdLoader.AD_LOG_TAG, "download " + state + " " + appName
                + " at " + (loader != null ? loader.getPositionId() : null));
    }

    @Override
    public void onIdle() {
        update("idle", null);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        update("active", appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        update("paused", appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        update("failed", appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        update("finished", appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        update("installed", appName);
    }
}
