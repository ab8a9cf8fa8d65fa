package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

/**
 * The engine's event telling that the download service connected or disconnected (published under
 * "event.service.connect.changed").
 */
public class ConnectChangedEvent extends BaseTask {

    public static final String ID = "event.service.connect.changed";

    private final DownloadServiceConnectChangedEvent.ConnectStatus status;

    public ConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus status) {
        super(ID);
        this.status = status;
    }

    public DownloadServiceConnectChangedEvent.ConnectStatus getStatus() {
        return status;
    }
}
