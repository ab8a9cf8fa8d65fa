package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.database.NoDatabaseImpl;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.services.FDServiceSharedHandler;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * The download service in the app's own process (FileDownloader's FileDownloadServiceSharedTransmit): binding makes
 * the service's manager (DownloadManager4) and routes the engine's snapshots to the SnapshotDispatcher.
 */
public class SharedServiceProxy implements DownloadServiceProxy, FDServiceSharedHandler.FileDownloadServiceSharedConnection {
    private volatile DownloadManager4 manager;
    private boolean runServiceForeground;

    @Override
    public void onConnected(FDServiceSharedHandler handler) {
    }

    @Override
    public void onDisconnected() {
        manager = null;
        SingletonController.getInstance().publish(
                new ConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.disconnected));
    }

    @Override
    public boolean isDownloading(String url, String path) {
        return manager != null && manager.isDownloadingByPath(url, path);
    }

    @Override
    public boolean isRunServiceForeground() {
        return runServiceForeground;
    }

    @Override
    public void bindWithCallback(Context context, Runnable callback) {
        bind(context);
        if (callback != null) callback.run();
    }

    @Override
    public synchronized void bind(Context context) {
        if (manager != null) return;
        if (context != null) FileDownloadHelper.holdContext(context.getApplicationContext());
        MessageSnapshotFlow.getImpl().setReceiver(SnapshotDispatcher.getInstance());
        CustomComponentHolder.getImpl().setInitCustomMaker(new DownloadMgrInitialParams.InitCustomMaker()
                .database(new NoDatabaseImpl.Maker())
                .maxNetworkThreadCount(DownloadManager3.getInstance().getTaskCount()));
        manager = new DownloadManager4();
        SingletonController.getInstance().publish(
                new ConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected));
    }

    @Override
    public void unbind(Context context) {
        if (manager != null) onDisconnected();
    }

    @Override
    public void clearAllTaskData() {
        if (manager != null) manager.clearAll();
    }

    @Override
    public boolean clearTaskData(int id) {
        return manager != null && manager.clearTask(id);
    }

    @Override
    public long getSofar(int id) {
        return manager == null ? 0 : manager.getDownloadedBytes(id);
    }

    @Override
    public byte getStatus(int id) {
        return manager == null ? 0 : manager.getStatus(id);
    }

    @Override
    public long getTotal(int id) {
        return manager == null ? 0 : manager.getTotalBytes(id);
    }

    @Override
    public boolean isConnected() {
        return manager != null;
    }

    @Override
    public boolean isIdle() {
        return manager == null || manager.isIdle();
    }

    @Override
    public boolean pause(int id) {
        return manager != null && manager.pauseTask(id);
    }

    @Override
    public void pauseAllTasks() {
        if (manager != null) manager.pauseAllTasks();
    }

    @Override
    public boolean setMaxNetworkThreadCount(int count) {
        return false;
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                         int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                         FileDownloadHeader header, boolean isWifiRequired) {
        if (manager == null) return false;
        manager.startTask(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis,
                autoRetryTimes, forceReDownload, header, isWifiRequired);
        return true;
    }

    @Override
    public void startForeground(int id, Notification notification) {
        runServiceForeground = true;
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        runServiceForeground = false;
    }
}
