package unnamed;

/**
 * Result of an asynchronous request: the value, or a failure message.
 */
public interface RequestResultCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
