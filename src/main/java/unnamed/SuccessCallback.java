package unnamed;

/**
 * Told that something succeeded.
 */
public interface SuccessCallback {
    void success();
}
