/*
 * Downloads one plugin file, checks it against the expected MD5 and retries a limited number of
 * times. Subclasses supply startDownload. download counts an attempt and starts it. checkAndRetry
 * then decides whether to retry, to report success to the listener with the plugin id and path, or
 * to report failure. The URL, MD5 and id all come from the plugin info given at construction.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public abstract class PluginDownloadTask implements PluginDownload {

    public static final int MAX_RETRY = 3;
    private static final String LOG_TAG =StringDecoder.decode("");
    public Context context;
    private PluginListBean pluginInfo;
    private String filePath;
    /**
     * Counts the attempts made, including the first; download raises it before starting.
     */
    private int retryCount;

    private PluginDownloadCallback listener;

    public PluginDownloadTask(Context context, PluginListBean pluginInfo, String filePath) {
        this.filePath = filePath;
        this.pluginInfo = pluginInfo;
        this.context = context;
        retryCount = 0;

    }

    public String getId() {
        return pluginInfo.getId();
    }


    public abstract void startDownload(String httpPath, String fullPath);


    @Override
    public void download() {
        ++retryCount;
        String url = getUrl();
        startDownload(url, filePath);

    }

    @Override
    public void setListener(PluginDownloadCallback listener) {
        this.listener = listener;
    }




    public boolean canRetry() {
        // Attempts start at 1, so with MAX_RETRY at 3 the counts 1 to 3 still allow a retry and
        // the fourth attempt is the last. That gives one download plus up to three retries.
        return retryCount <= MAX_RETRY;
    }


    public boolean isFileValid() {
        File file = new File(filePath);
        // A missing or unreadable file counts as invalid without being hashed.
        if (!file.exists()||!file.canRead()) {
            return false;
        }
        String fileMd5 = PluginCache.fileMd5(file);

        // Case is ignored, so upper-case and lower-case hex digests compare equal.
        return getMd5().equalsIgnoreCase(fileMd5);
    }

    public void deleteFile() {
        File file = new File(filePath);
        if (!file.exists()||!file.canWrite()) {
            return;
        }
        // The return value of delete is ignored, so a failed delete is silent.
        file.delete();
    }

    public int getRetryCount() {
        return retryCount;
    }


    public String getMd5() {
        return pluginInfo.getMd5();
    }

    public String getUrl() {
        return pluginInfo.getUrl();
    }

    public void logInfo(String info) {
        LogUtils.logi(StringDecoder.decode(""), info);
    }

    public void logWarning(String info) {
        LogUtils.logw(StringDecoder.decode(""), info);
    }

    public void checkAndRetry() {
        boolean canRetry = canRetry();
        boolean doRetry = false;
        boolean fileValid = isFileValid();
        if (!fileValid) {
            // An invalid file is deleted before any retry, so each retry starts without the bad
            // file and a final failure leaves no bad file behind.
            deleteFile();
            if (canRetry) {
                doRetry = true;
                retry();
            }
        }

        // When a retry was started, neither callback fires on this pass.
        if (!doRetry) {
            if (fileValid) {
                if (listener != null) {
                    listener.onDownloaded(getId(), filePath);
                }
            } else {
                notifyError(StringDecoder.decode(""));
            }
        }
    }

    public void notifyError(String info) {
        logWarning(StringDecoder.decode("") + getUrl());
        if (listener != null) {
            listener.onFailed(info);
        }
    }

    public void retry() {
        download();
    }
}
