/*
 * Waits until the app has been in use long enough, then requests a preload config and schedules
 * its downloads on a background thread. On success the config becomes a list of pending downloads.
 * A non-empty list is queued with AdDownloadManager after a delay, while an empty list or a failed
 * request only logs.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.List;

public class AdPreloader {
    public static final int MIN_API_LEVEL = 24;
    private static final int DELAY_MS = 30000;
    private static final int PRELOAD_LIMIT = 3;

    public static void preloadAds(final Context context) {
        int hours = SessionPrefs.getHoursSinceFirstRun(context);
        // Compares hours against 24, whatever the constant's name: 23 hours logs and returns
        // before any request is made, and 24 or more proceeds.
        if (hours < MIN_API_LEVEL) {
            LogUtils.logw(null, StringDecoder.decode("") + hours);
            return;
        }

        PreloadConfigRepository repository = PreloadConfigRepository.getInstance();
        repository.requestPreloadConfig(context, new RequestResultCallback<PreloadConfig>() {
            @Override
            public void onSuccess(PreloadConfig config) {
                List downloads = PendingDownload.fromConfig(config);
                LogUtils.logi(null, StringDecoder.decode("") + downloads.size());

                if (downloads.size() > 0) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    // Runs 30000 ms (30 s) later on the shared work thread, passing PRELOAD_LIMIT
                    // (3) along with the captured list.
                    ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                        AdDownloadManager.getInstance(context)
                                .queueDownloads(downloads, PRELOAD_LIMIT);
                    }, DELAY_MS);
                } else {
                    LogUtils.logi(null, StringDecoder.decode(""));
                }
            }

            @Override
            public void onFail(String reason) {
                LogUtils.logi(null, StringDecoder.decode("") + reason);
            }
        });
    }
}
