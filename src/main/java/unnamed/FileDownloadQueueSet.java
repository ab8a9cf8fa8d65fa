/*
 * Collects settings for a group of DownloadTasks, applies them to each task, and then starts the
 * group through FileDownloader for one listener. Settings live in boxed or nullable fields that
 * stay null until a setter runs, and startTasks copies only the ones that were set, so each task
 * otherwise keeps its own value. One of the setTasks methods must run before startTasks or
 * startSync, because tasks stays null until then. That method also decides the serial flag passed
 * to FileDownloader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadQueueSet {

    private List<DownloadTask.UpdateCallback> listeners;
    private DownloadTask[] tasks;
    private boolean serial;
    private Integer callbackProgressTimes;
    private Integer maxNetworkThreadCount;
    private Integer autoRetryTimes;
    private String path;
    private Boolean wifiRequired;
    private Boolean forceReDownload;
    private Object tag;
    private Boolean syncCallback;
    private FileDownloadListener target;


    /**
     * The listener is required up front because startTasks gives it to every task and to
     * FileDownloader.start.
     */
    public FileDownloadQueueSet(FileDownloadListener target) {
        if (target == null) {
            throw new IllegalArgumentException("create FileDownloadQueueSet must with valid target!");
        }
        this.target = target;
    }

    public FileDownloadQueueSet setCallbackProgressTimes(int callbackProgressTimes) {
        this.callbackProgressTimes = callbackProgressTimes;
        return this;
    }

    /**
     * Listeners are kept in call order, and startTasks hands each one to every task.
     */
    public FileDownloadQueueSet addListener(DownloadTask.UpdateCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    /**
     * startSerial and startAsync only store 0 or -1 in maxNetworkThreadCount and return this;
     * nothing starts until startTasks or startSync is called.
     */
    public FileDownloadQueueSet startSerial() {
        return setMaxNetworkThreadCount(0);
    }

    public FileDownloadQueueSet setTasksSerial(List<DownloadTask> tasks) {
        this.serial = true;
        this.tasks = new DownloadTask[tasks.size()];
        // The list is copied into a fresh array, so later changes to the list do not reach the
        // queue. setTasks and setTasksNotSerial instead keep the passed array itself.
        tasks.toArray(this.tasks);
        return this;
    }

    public FileDownloadQueueSet setTasks(DownloadTask... tasks) {
        this.serial = true;
        this.tasks = tasks;
        return this;
    }

    public FileDownloadQueueSet setTasksNotSerial(DownloadTask... tasks) {
        this.serial = false;
        this.tasks = tasks;
        return this;
    }

    public FileDownloadQueueSet setTasksNotSerialList(List<DownloadTask> tasks) {
        this.serial = false;
        this.tasks = new DownloadTask[tasks.size()];
        tasks.toArray(this.tasks);
        return this;
    }

    public FileDownloadQueueSet setMaxNetworkThreadCount(int maxNetworkThreadCount) {
        this.maxNetworkThreadCount = maxNetworkThreadCount;
        return this;
    }

    public FileDownloadQueueSet startAsync() {
        return setMaxNetworkThreadCount(-1);
    }

    public void startSync() {
        for (DownloadTask task: this.tasks) {
            task.isLargeFile();
        }
        startTasks();

    }

    public FileDownloadQueueSet setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    public FileDownloadQueueSet setPath(String path) {
        this.path = path;
        return this;
    }

    public FileDownloadQueueSet setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = Boolean.valueOf(forceReDownload);
        return this;
    }

    public FileDownloadQueueSet setWifiRequired(boolean wifiRequired) {
        this.wifiRequired = Boolean.valueOf(wifiRequired);
        return this;
    }

    public FileDownloadQueueSet setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public FileDownloadQueueSet setSyncCallback(boolean callback) {
        this.syncCallback = Boolean.valueOf(callback);
        return this;
    }

    public void startTasks() {
        // Each task gets the listener first and is enqueued only after every option that was set
        // has been applied. The queue is started once, after the loop.
        for (DownloadTask task : this.tasks) {
            task.setListener(target);
            if (callbackProgressTimes != null) {
                task.setCallbackProgressMaxCount(callbackProgressTimes);
            }
            if (wifiRequired != null) {
                task.setWifiRequired(wifiRequired.booleanValue());
            }
            if (forceReDownload != null) {
                task.setForceReDownload(forceReDownload.booleanValue());
            }
            if (this.maxNetworkThreadCount != null) {
                // The stored maxNetworkThreadCount is passed to setCallbackInterval, so
                // startSerial gives each task 0 and startAsync gives it -1.
                task.setCallbackInterval(this.maxNetworkThreadCount.intValue());
            }
            if (autoRetryTimes != null) {
                task.setAutoRetryTimes(autoRetryTimes.intValue());
            }
            if (tag != null) {
                task.setTag(tag);
            }
            if (listeners != null) {
                for (DownloadTask.UpdateCallback listener: listeners) {
                    task.setCallbackListener(listener);
                }
            }
            if (this.path != null) {
                task.setPathAsDir(this.path, true);
            }
            if (syncCallback != null) {
                task.setCallbackSyncFlag(syncCallback.booleanValue());
            }
            task.enqueue();
        }
        // The serial flag comes from the last setTasks-style call: true for setTasks and
        // setTasksSerial, false for the two NotSerial variants.
        FileDownloader.getInstance().start(target, serial);
    }
}
