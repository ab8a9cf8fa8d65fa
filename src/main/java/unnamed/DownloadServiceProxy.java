package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/** The download service as the client sees it (FileDownloader's IFileDownloadServiceProxy). */
public interface DownloadServiceProxy {
    boolean isDownloading(String url, String path);

    boolean isRunServiceForeground();

    void bindWithCallback(Context context, Runnable callback);

    void bind(Context context);

    void unbind(Context context);

    void clearAllTaskData();

    boolean clearTaskData(int id);

    long getSofar(int id);

    byte getStatus(int id);

    long getTotal(int id);

    boolean isConnected();

    boolean isIdle();

    boolean pause(int id);

    void pauseAllTasks();

    boolean setMaxNetworkThreadCount(int count);

    boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                  int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                  FileDownloadHeader header, boolean isWifiRequired);

    void startForeground(int id, Notification notification);

    void stopForeground(boolean removeNotification);

    default void bindService(Context context) {
        bind(context);
    }

    default void bindService(Context context, Runnable callback) {
        bindWithCallback(context, callback);
    }

    default void unbindService(Context context) {
        unbind(context);
    }
}
