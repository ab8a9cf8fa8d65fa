/*
 * Downloads a plugin file through the system DownloadManager, then waits for a broadcast to learn
 * the outcome. startDownload enqueues a hidden request to the target path and registers
 * completeReceiver only if the enqueue succeeded. Each broadcast triggers a status query by
 * downloadId: success goes to checkAndRetry and failure to notifyError, and both cases unregister
 * the receiver.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public class DownloadManagerPluginTask extends PluginDownloadTask {

    /**
     * Fetched from the context on the first startDownload and reused afterwards; checkStatus
     * assumes it has already been set.
     */
    private DownloadManager downloadManager;
    private PluginDownloadCallback callback;

    /**
     * 下载时显示的标题
     */
    private String title = StringDecoder.decode("");

    /**
     * 下载时显示的说明
     */
    private String description = StringDecoder.decode("");

    /**
     * 下载任务的id
     */
    private long downloadId;

    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Any broadcast matching the registered filter leads to a status check; only the query
            // inside checkStatus narrows it to this task's downloadId.
            notifyReceiver(DownloadManagerPluginTask.this);
        }
    };

    /**
     * @param context  活动上下文
     * @param pluginId 插件数据
     * @param filePath 文件路径
     */
    public DownloadManagerPluginTask(@NonNull Context context, PluginListBean pluginId, @NonNull String filePath) {
        super(context, pluginId, filePath);

    }

    @Override
    public String getUrl() {

        // Rewrites the base URL by replacing every occurrence of one fixed substring with another;
        // String.replace leaves the URL unchanged when that substring is absent.
        String url = super.getUrl();

        url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));

        return url;
    }

    @Override
    public void startDownload(String downloadUrl, String filePath) {
        logInfo(StringDecoder.decode("") + downloadUrl + StringDecoder.decode("") + filePath);

        // The request stays off roaming, shows no notification and is hidden from the downloads
        // UI.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setAllowedOverRoaming(false)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setTitle(title)
                .setDescription(description)
                .setVisibleInDownloadsUi(false);

        File saveFile = new File(filePath);

        logInfo(StringDecoder.decode("") + saveFile.getAbsolutePath());

        request.setDestinationUri(Uri.fromFile(saveFile));
        // Stays false on every failure path, so the receiver is registered only for a download
        // that actually received an id.
        boolean enqueued = false;
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }
        if (downloadManager != null) {
            try {
                downloadId = downloadManager.enqueue(request);
                enqueued = true;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(StringDecoder.decode(""));
            }
        }

        if (enqueued) {
            // 注册广播接收器以检查下载状态
            context.registerReceiver(completeReceiver, new IntentFilter(StringDecoder.decode("")));
        }
    }

    public static void notifyReceiver(DownloadManagerPluginTask downloadTask3) {
        downloadTask3.checkStatus();
    }

    /**
     * 检查下载状态
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // If there is no row, or the status is neither success nor failure (pending, running,
        // paused), nothing happens here, so the receiver stays registered and the next broadcast
        // checks again.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
            int status = cursor.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    cursor.close();
                    //需要移除receiver
                    checkAndRetry();

                    if (context != null && completeReceiver != null){
                        context.unregisterReceiver(completeReceiver);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
                    cursor.close();
                    notifyError(StringDecoder.decode(""));

                    if (context != null && completeReceiver != null){
                        context.unregisterReceiver(completeReceiver);
                    }
                    break;
            }
        }
    }

}
