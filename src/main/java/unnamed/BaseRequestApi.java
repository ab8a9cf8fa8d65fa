package unnamed;

/**
 * A request sender, or one request it sent: both can be cancelled.
 */
public interface BaseRequestApi extends RequestTask {
}
