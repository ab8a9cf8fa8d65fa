package unnamed;

/** The answer of a bridge request. */
public interface ResponseCallback<T> {
    void onResponse(T data);

    void onError(String message);
}
