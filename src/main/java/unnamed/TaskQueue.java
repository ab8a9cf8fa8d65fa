package unnamed;

/** The tasks waiting for the download service to connect (FileDownloader's ILostServiceConnectedHandler). */
public interface TaskQueue {
    boolean isInWaitingList(DownloadTask.TaskOperations task);

    void taskWorkFine(DownloadTask.TaskOperations task);

    boolean dispatchTaskStart(DownloadTask.TaskOperations task);
}
