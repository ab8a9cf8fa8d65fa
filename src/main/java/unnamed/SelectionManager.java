package unnamed;

/** Starts the tasks that share a listener (FileDownloader's IQueuesHandler). */
public interface SelectionManager {
    /** Starts them one after another. */
    boolean addItem(DownloadListener2 listener);

    /** Starts them all at once. */
    boolean deleteItem(DownloadListener2 listener);
}
