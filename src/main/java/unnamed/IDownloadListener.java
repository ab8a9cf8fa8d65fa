/*
 * Event filter for downloads; subclasses decide which BaseTask events to accept.
 */
package unnamed;

public abstract class IDownloadListener {
    public abstract boolean accept(BaseTask event);
}
