/*
 * Declares a single callback, onResult, that hands an AppInfo to the listener.
 */
package unnamed;

public interface DownloadTaskStatusListener {
    public void onResult(AppInfo appInfo);

}
