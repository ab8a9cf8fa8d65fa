/*
 * Process-wide singleton that forwards every DownloadServiceProxy call unchanged to one delegate
 * chosen at construction. When DownloadSettings says downloads run in the same process, the
 * delegate is a SharedServiceProxy; otherwise it is a FileDownloadServiceUIGuard. The choice is
 * fixed for the life of the instance. getServiceHandler exposes the delegate as a shared-service
 * connection only in the same-process case.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FDServiceSharedHandler;

public class FileDownloadManager implements DownloadServiceProxy {

    /**
     * Fixed once in the constructor; every interface method below forwards to it and returns its
     * result as is.
     */
    private final DownloadServiceProxy delegate;

    public static FDServiceSharedHandler.FileDownloadServiceSharedConnection getServiceHandler() {
        // Returns null in the separate-process case, so callers must check before using the
        // handler.
        if (FileDownloadManager.getInstance().delegate instanceof SharedServiceProxy) {
            return (FDServiceSharedHandler.FileDownloadServiceSharedConnection) FileDownloadManager.getInstance().delegate;
        }

        return null;
    }

    private FileDownloadManager() {
        // Read once, when the singleton is first built; changing the setting later does not switch
        // the delegate.
        if (DownloadSettings.getInstance().runInSameProcess) {
            delegate = new SharedServiceProxy();
        } else {
            delegate = new FileDownloadServiceUIGuard();
        }
    }

    public static FileDownloadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public boolean isDownloading(String url, String path) {
        return delegate.isDownloading(url, path);
    }

    @Override
    public boolean isRunServiceForeground() {
        return delegate.isRunServiceForeground();
    }

    @Override
    public void bindWithCallback(Context context, Runnable callback) {
        delegate.bindWithCallback(context, callback);
    }

    @Override
    public void bind(Context context) {
        delegate.bind(context);
    }

    @Override
    public void unbind(Context context) {
        delegate.unbind(context);
    }

    @Override
    public void clearAllTaskData() {
        delegate.clearAllTaskData();
    }

    @Override
    public boolean clearTaskData(int id) {
        return delegate.clearTaskData(id);
    }

    @Override
    public long getSofar(int id) {
        return delegate.getSofar(id);
    }

    @Override
    public byte getStatus(int id) {
        return delegate.getStatus(id);
    }

    @Override
    public long getTotal(int id) {
        return delegate.getTotal(id);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public boolean isIdle() {
        return delegate.isIdle();
    }

    @Override
    public boolean pause(int id) {
        return delegate.pause(id);
    }

    @Override
    public void pauseAllTasks() {
        delegate.pauseAllTasks();
    }

    @Override
    public boolean setMaxNetworkThreadCount(int count) {
        return delegate.setMaxNetworkThreadCount(count);
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        return delegate.start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
    }

    @Override
    public void startForeground(int id, Notification notification) {
        delegate.startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        delegate.stopForeground(removeNotification);
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, at the first
     * getInstance call. JVM class initialization runs only once, even with concurrent callers.
     */
    public final static class SingletonHolder {
        private final static FileDownloadManager INSTANCE = new FileDownloadManager();

        private SingletonHolder() {
        }

        public static FileDownloadManager getInstance() {
            return INSTANCE;
        }
    }
}
