package unnamed;

/**
 * Handle of a request that was sent.
 */
public interface RequestTask {

    void cancel();
}
