package unnamed;

/** Starts the tasks that share a listener (FileDownloader's IQueuesHandler). */
public interface SelectionManager {
    /** Starts them one after another. */
    boolean addItem(FileDownloadListener listener);

    /** Starts them all at once. */
    boolean deleteItem(FileDownloadListener listener);
}
