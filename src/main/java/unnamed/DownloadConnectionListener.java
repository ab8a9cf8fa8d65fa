package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

public abstract class DownloadConnectionListener extends IDownloadListener {
    private DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    public abstract void onConnected();

    public abstract void onDisconnected();

    @Override
    public boolean accept(BaseTask baseTask) {
        if (baseTask instanceof ConnectChangedEvent) {
            this.connectStatus = ((ConnectChangedEvent) baseTask).getStatus();

            if (connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                onConnected();
            } else {
                onDisconnected();
            }
        }
        return false;
    }

    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return connectStatus;
    }
}
