/*
 * Downloads files into a folder under the app cache directory, and can pause every active download
 * and resume it later. startDownload creates a task through FileDownloader, records it in
 * runningTasks, configures it and starts it; listener events only log, except error, which also
 * forwards the task to the caller's callback. pauseAll turns each running task into a PausedTask
 * that holds the url, the file name and a weak reference to its first callback, and resumeAll
 * restarts each one through startDownload. The public methods that change the two static lists are
 * synchronized on the class.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 下载，文件管理
 */
public class CacheDownloadManager {

    private static final String TAG = StringDecoder.decode("");
    private static final String DOWNLOAD_DIR_NAME = StringDecoder.decode("");

    /**
     * 正在下载的任务
     */
    private static final List<DownloadTask> runningTasks = new ArrayList<>();

    /**
     * 暂停下载的任务
     */
    private static final List<PausedTask> pausedTasks = new ArrayList<>();

    /**
     * 开始下载
     *
     * @param url      下载地址
     * @param saveName 保存名称
     * @param callback 监听回掉
     */
    synchronized public static void startDownload(final String url, final String saveName, final DownloadTask.UpdateCallback callback) {
        // The task is saved at getFilePath(saveName) and tagged with the url, which every log line
        // prints; it downloads only on Wi-Fi and is retried automatically up to 3 times, with a
        // retry interval of 1000.
        DownloadTask task = FileDownloader.getInstance().createTask(url);
        // Only pauseAll reads and clears this list, so a task stays in it until the next pause.
        runningTasks.add(task);

        // 配置任务
        task.setPath(getFilePath(saveName))
                .setTag(url)
                .setWifiRequired(true)
                .setAutoRetryTimes(3)
                .setRetryInterval(1000)
                .setCallbackListener(task1 -> {
                    // callback may be null, in which case updates are dropped.
                    if (callback != null) {
                        callback.onUpdate(task1);
                    }
                })
                .setListener(new DownloadListener() {
                    @Override
                    public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + retryingTimes + StringDecoder.decode("") + Thread.currentThread());
                    }

                    @Override
                    public void started(DownloadTask task) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        // Failures reach the caller through the same callback as updates, while
                        // the other listener events only log.
                        if (callback != null) {
                            callback.onUpdate(task);
                        }
                    }

                    @Override
                    public void connected(DownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + soFarBytes);
                    }

                    @Override
                    public void completed(DownloadTask task) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }
                });
        task.start();
    }

    /**
     * @return 下载文件夹路径（位于缓存路径下）
     */
    public static String getDownloadDir() {
        return getCacheRoot() + File.separator + DOWNLOAD_DIR_NAME;
    }

    /**
     * 获取文件在下载文件夹中的路径
     *
     * @param saveName 保存文件名称
     * @return 本地路径
     */
    public static String getFilePath(String saveName) {
        // saveName is appended as is; a null name, such as buildFileName returns for an empty url,
        // becomes the text null in the path.
        return getDownloadDir() + File.separator + saveName;
    }

    /**
     * @return 缓存路径
     */
    public static String getCacheRoot() {
        // This is the app's private cache directory, as reached through
        // SceneAdSdk.getApplication().
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * @param url 下载地址
     * @return 编码后的 url + 文件后缀名，url 为空时返回 null
     */
    public static String buildFileName(String url) {
        // An empty or null url has no file name.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The extension runs from the last occurrence of the decoded separator to the end of the
        // url, separator included; the url must contain that separator, because lastIndexOf gives
        // -1 otherwise and substring(-1) throws.
        String extension = url.substring(url.lastIndexOf(StringDecoder.decode("")));
        // The encoded url is the base name, and the extension is appended after it.
        String name = EncodeUtils.encode(url);
        return name + extension;
    }

    /**
     * @param url 下载地址
     * @return 文件的完整保存路径
     */
    public static String getFilePathForUrl(String url) {
        String saveName = buildFileName(url);
        return getFilePath(saveName);
    }

    /**
     * 暂停所有
     */
    synchronized public static void pauseAll() {

        for (DownloadTask runningTask : runningTasks) {
            // Only tasks that are still running get paused and remembered; the others are dropped
            // when the list is cleared below.
            if (runningTask.isRunning()) {
                runningTask.pause();
                PausedTask pausedTask = new PausedTask();
                pausedTask.url = runningTask.getUrl();
                File file = new File(runningTask.getPath());
                pausedTask.fileName = file.getName();
                // Only a ListenableDownloadTask exposes its callbacks. Just the first one is kept,
                // and only weakly, so a paused download does not keep that listener reachable.
                if(runningTask instanceof ListenableDownloadTask) {
                    ListenableDownloadTask listenableDownloadTask = (ListenableDownloadTask) runningTask;
                    List<?> callbacks = listenableDownloadTask.getCallbacks();
                    if(callbacks != null && callbacks.size() > 0){
                        pausedTask.listenerRef = new WeakReference<>((DownloadTask.UpdateCallback) callbacks.get(0));
                    }
                }
                pausedTasks.add(pausedTask);
            }
        }
        // Every task has now either been moved to pausedTasks or dropped.
        runningTasks.clear();

    }

    /**
     * 恢复所有的任务
     */
    synchronized public static void resumeAll() {
        for (PausedTask pausedTask : pausedTasks) {
            DownloadTask.UpdateCallback callback;
            // The referent may already have been collected, so the restarted task can have a null
            // callback, which startDownload tolerates.
            if(pausedTask.listenerRef != null){
                callback = pausedTask.listenerRef.get();
            } else {
                callback = null;
            }
           LogUtils.logi(null, StringDecoder.decode("") + pausedTask.url + StringDecoder.decode("") + pausedTask.fileName);
            // The download restarts with the saved file name, so it is written under the download
            // folder again and re-added to runningTasks.
            startDownload(pausedTask.url, pausedTask.fileName, callback);
        }
        // Cleared only after the loop, since the restarted tasks now live in runningTasks.
        pausedTasks.clear();
    }

    /**
     * A snapshot of one paused download; the private constructor means only this class creates
     * one.
     */
    public static final class PausedTask{
        private String url;
        private String fileName;
        private WeakReference<DownloadTask.UpdateCallback> listenerRef;

        private PausedTask() {}
    }
}
