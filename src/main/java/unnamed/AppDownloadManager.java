/*
 * Downloads files through a shared FileDownloader instance into paths derived from each url, and
 * reports on them. One instance per process configures the downloader once. startDownload attaches
 * a single shared state listener that relays pending, progress, pause, error and completion events
 * to registered EventLogger callbacks on the UI thread. That listener keeps a per-task
 * notification for urls started with notifications on, and hands each finished file to the
 * installer. startDownloadWithListener instead gives each task its own logging listener plus the
 * caller's update callback, and the static query methods find a task by the id derived from its
 * url and computed file path.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppDownloadManager {

    public static final String TAG = "";
    private static final int MAX_DOWNLOAD_TASKS = 5; //限制最大开放任务数为5
    private static final int MAX_CONNECTIONS = 100; //连接池的大小
    private static final int MAX_THREADS = 100; //最大并发线程数
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppDownloadManager instance;

    //用callbacks集合来保存注册的回调
    private List<EventLogger> callbacks;
    private Context context;
    private Bitmap appIcon;
    /**
     * Taken once at construction and used as the shown time of every download notification.
     */
    private final long startTime;
    /**
     * Guards callbacks and downloadingUrls. Every listener event, addCallback and removeCallback
     * hold it, so the callback list cannot change while an event iterates it.
     */
    private final byte[] lock = new byte[0];
    /**
     * Created lazily by initDownloadListener and shared by every task started through
     * startDownload.
     */
    private DownloadStateListener downloadListener;
    /**
     * Urls whose downloads should show a progress notification. startDownload fills it only when
     * isShowNoti is true, and the shared listener reads it on every event.
     */
    private ArrayList<String> downloadingUrls = new ArrayList<>();

    /**
     * Keeps only the application context, so the long-lived instance holds no activity. Pool sizes
     * are set before the service is bound, and the task limit is applied in the bind callback, so
     * it takes effect once the connection is up. When the service is already connected, the limit
     * is not set here.
     */
    private AppDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        FileDownloader.setAppContext(this.context);
        FileDownloader.setPoolSize(MAX_CONNECTIONS);
        FileDownloader.setSubPackageSize(MAX_THREADS);
        if (!FileDownloader.getInstance().isServiceConnected()) {
            FileDownloader.getInstance().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getInstance().setMaxNetworkThreadCount(MAX_DOWNLOAD_TASKS);
                }
            });
        }
        startTime = SystemClock.currentThreadTimeMillis();
        // The constructor runs once per process, so the install receiver is registered once.
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * The first caller's context decides the instance, and later contexts are ignored. The second
     * null check inside the class lock stops two racing threads from each building an instance.
     */
    public static AppDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Ensures the shared listener exists before the task is created, since the task is given the
     * current listener, and every task requires wifi. Adding the url under lock makes later
     * listener events for it show and cancel the notification. A url started twice is added twice,
     * which contains still treats as a match.
     */
    public void startDownload(String url, String appName, boolean isShowNoti) {
        initDownloadListener();
        FileDownloader.getInstance().createTask(url)
                .setPath(getFilePath(url))
                .setTag(appName)
                .setWifiRequired(true)//下载是否必须在wifi环境
                .setListener(downloadListener).start();// 开始执行下载
        if (isShowNoti) {
            synchronized(lock) {
                downloadingUrls.add(url);
            }
        }
    }

    /**
     * Tasks started here bypass the shared listener. They get up to three automatic retries, a
     * progress callback to the caller every 1000 ms, and a fresh listener that mostly logs. They
     * are not added to downloadingUrls, so no notification is shown and no installer is opened on
     * completion.
     */
    public void startDownloadWithListener(String url, String appName, DownloadTask.UpdateCallback callback){
        FileDownloader.getInstance().createTask(url)
                .setPath(getFilePath(url))
                .setTag(appName)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setWifiRequired(true)//下载是否必须在wifi环境
                .setAutoRetryTimes(3) //重试次数
                .setCallbackInterval(1000) //下载过程中刷新率
                .setCallbackListener(callback)
                .setListener(new RetryAwareDownloadListener() {
                    @Override
                    public void onRetry(DownloadTask downloadTask, Throwable throwable, final int errorCode, int autoRetryTimes) {
                        LogUtils.logw(TAG, StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + Thread.currentThread());

                        // Retry error code 3 marks the task by storing TRUE under tag key 999,
                        // leaving the string tag set from appName unchanged.
                        if (errorCode == 3) {
                            downloadTask.setTag(999, Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onCompleted(DownloadTask downloadTask) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onError(DownloadTask downloadTask, Throwable throwable) {
                        LogUtils.loge(TAG,StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + throwable.getMessage());
                        LogUtils.logw(TAG,StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                        // Errors are the one event this listener forwards to the caller, so the
                        // callback sees the task in its failed state.
                        callback.onUpdate(downloadTask);
                    }

                    @Override
                    public void onPaused(DownloadTask downloadTask, int i, int i1) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onProgress(DownloadTask downloadTask, int i, int i1) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + i1 + StringDecoder.decode("") + i);
                    }

                    @Override
                    public void onWarn(DownloadTask downloadTask) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }
                }).start();
    }

    public static long getDownloadedSize(String downloadUrl) {
        return FileDownloader.getInstance().getSoFar(getTaskId(downloadUrl));
    }

    public static long getTotalSize(String downloadUrl) {
        return FileDownloader.getInstance().getTotal(getTaskId(downloadUrl));
    }

    /**
     * Returns a whole-number percentage, truncated. The multiply happens in long before the
     * divide, so large files do not overflow: 300 MB done of 1200 MB gives (300*100)/1200 = 25.
     * When either size is zero or negative, the result stays 0.
     */
    public static int getProgress(String downloadUrl) {
        int result = 0;

        long soFar = FileDownloader.getInstance().getSoFar(getTaskId(downloadUrl));
        long total = FileDownloader.getInstance().getTotal(getTaskId(downloadUrl));

        if (total > 0 && soFar > 0) {
            result = (int) ((soFar * 100) / total);
        }

        return result;
    }

    /**
     * Looks up the status by task id and file path, and only the four codes below count as in
     * progress. Every other status returns false.
     */
    public static boolean isInProgress(String downloadUrl) {
        int status = getStatus(downloadUrl);
        //以下状态码视为下载进行中
        return (status == 1
                || status == 6
                || status == 2
                || status == 3) ? true : false;
    }

    /**
     * Only checks that a file exists at the computed path and does not consult the download
     * status.
     */
    public static boolean isFileExists(String downloadUrl) {
        File localFile = new File(getFilePath(downloadUrl));
        if (localFile.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same id and path as task creation, so a url always resolves to the same task.
     */
    public static int getStatus(String downloadUrl) {
        return FileDownloader.getInstance().getStatus(getTaskId(downloadUrl), getFilePath(downloadUrl));
    }

    /**
     * 下载路径：IConstants.Path.APP_ROOT_DIR + File.separator + 编码后的url + suffix
     */
    public static String getFilePath(String url) {
        // A null or empty url maps to an empty path instead of throwing.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Splits on a decoded delimiter. When at least two pieces result, the last piece, behind a
        // decoded prefix, becomes the suffix, so the saved file keeps the url's ending.
        String[] temp = url.split(StringDecoder.decode(""));
        String suffix = "";
        if (temp.length > 1) {
            suffix = StringDecoder.decode("") + temp[temp.length - 1];
        }
        suffix.length();
        // The file name is the encoded whole url plus the suffix, so the path depends only on the
        // url.
        return IConstants.Path.APP_ROOT_DIR + File.separator + EncodeUtils.encode(url) + suffix;
    }

    /**
     * The id is generated from the url and its computed path, so the static queries,
     * cancelDownload and the notification id all agree on one number per url.
     */
    public static int getTaskId(String url) {
        return com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, getFilePath(url));
    }

    /**
     * Builds the shared listener once, and later calls keep the existing one. Each event takes
     * lock and posts one UI-thread call per registered callback. It then updates the notification
     * only for urls in downloadingUrls.
     */
    private void initDownloadListener() {
        if (downloadListener == null) {
            downloadListener= new DownloadStateListener() {
                @Override
                public void onWarn(DownloadTask downloadTask) {

                }

                @Override
                public void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized(lock) {
                        if (callbacks != null) {
                            for (EventLogger d : callbacks) {
                                // The callback runs later on the UI thread, after the lock is
                                // released, so a callback removed in between still receives events
                                // already posted.
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.recordLabel(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            showDownloadNotification(task);
                        }
                    }
                }

                @Override
                public void onPending(DownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized(lock) {
                        if (callbacks != null) {
                            for (EventLogger d : callbacks) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.recordSource(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            showDownloadNotification(task);
                        }
                    }
                }

                @Override
                public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized(lock) {
                        if (callbacks != null) {
                            for (EventLogger d : callbacks) {
                                // Sizes are read inside the loop for each callback, and 512 of
                                // 2048 bytes gives progress 25. The percentage is copied to a
                                // final local so the runnable can capture it.
                                long total = task.getLargeTotalBytes();
                                long soFar = task.getLargeSoFarBytes();
                                long progress = 0L;
                                if (soFar > 0 && total > 0) {
                                    progress = (soFar * 100) / total;
                                }

                                final int f = (int) progress;
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.recordTiming(task.getUrl(), f, task.getRetryCount());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            showDownloadNotification(task);
                        }
                    }
                }

                @Override
                public void onError(DownloadTask task, Throwable e) {
                    synchronized(lock) {
                        if (callbacks != null) {
                            for (EventLogger d : callbacks) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.recordTag(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            // An error removes the notification instead of showing a failed state.
                            cancelNotificationById(task);
                        }
                    }
                }

                @Override
                public void onCompleted(DownloadTask task) {
                    synchronized(lock) {
                        if (callbacks != null) {
                            for (EventLogger d : callbacks) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.recordName(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (downloadingUrls.contains(task.getUrl())) {
                            cancelNotificationById(task);
                        }
                        // Completion opens the installer with the downloaded file whether or not a
                        // notification was shown.
                        AppUtils.gotoInstall(context, new File(task.getTargetFilePath()));
                    }
                }
            };
        }

    }

    /**
     * Pauses the task by its url-derived id, and an empty url is ignored.
     */
    public void cancelDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FileDownloader.getInstance().pause(getTaskId(url));
    }

    /**
     * Creates the list on first use and skips a callback already present, so a callback registered
     * twice gets each event once.
     */
    public void addCallback(EventLogger callback) {
        synchronized(lock) {
            if (this.callbacks == null) {
                this.callbacks = new ArrayList();
            }

            if (!this.callbacks.contains(callback)) {
                this.callbacks.add(callback);
            }
        }
    }

    /**
     * Removing before any callback was added, or removing one not in the list, does nothing.
     */
    public void removeCallback(EventLogger callback) {
        synchronized(lock) {
            if (this.callbacks != null) {
                this.callbacks.remove(callback);
            }
        }
    }

    //显示下载中的动态通知
    private void showDownloadNotification(DownloadTask task) {
        // Builds a fresh notification on every event. Failures are caught and printed, so a
        // notification problem does not propagate into the download listener.
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
            RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_download_notification_layout);
            builder.setAutoCancel(false)
                    .setCustomContentView(notificationView)
                    .setWhen(startTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);


            // Speed is shown only while the status is 3, and other states show zero. The value is
            // multiplied by 1024 before formatting.
            int speed = task.getStatus() == 3 ? task.getSpeedBytes() : 0; //速度
            final long soFar = task.getLargeSoFarBytes(); //已下载的字节数
            final long total = task.getLargeTotalBytes(); // 总字节数
            int progress = 0;
            if (soFar > 0 && total > 0) {
                progress = (int) ((soFar * 100) / total); //下载百分比
            }

            notificationView.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.sceneadsdk_download_notification_title), task.getTag()));
            notificationView.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getAppIcon());
            notificationView.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(""), BitmapSaver.formatFileSize(speed * 1024)));
            // The bar uses a fixed maximum of 100 to match the percentage computed above.
            notificationView.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, progress, false);
            notificationView.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(""), BitmapSaver.formatFileSize(soFar), BitmapSaver.formatFileSize(total)));
            Notification notification = builder.build();
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            // From Android O a channel must exist before posting. Creating it on every call is
            // allowed, because re-creating an existing channel id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                mNotificationManager.createNotificationChannel(channel);
            }
            final int notificationId = task.getId(); //通知要和task的id保持一致
            mNotificationManager.notify(notificationId, notification);
            // Passes the posted notification and its id to the analytics auto-track helper.
            PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏下载中的动态通知
    private void cancelNotificationById(DownloadTask task) {
        // Uses the task id as the notification id, as showDownloadNotification does, so only that
        // task's entry is removed.
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            manager.cancel(task.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the app icon bitmap and reloads it when it is missing or recycled. It locks on the
     * instance, separately from lock, and returns null when no icon drawable is found.
     */
    private Bitmap getAppIcon() {
        synchronized (this) {
            if (appIcon == null || appIcon.isRecycled()) {
                Drawable drawable = AppUtils.getAppIcon(context, context.getPackageName());
                if (drawable != null) {
                    appIcon = ((BitmapDrawable)drawable).getBitmap();
                }
            }
            return appIcon;
        }
    }
}
