package unnamed;

/**
 * The answer of a third-party authorisation (WeChat) request.
 */
public interface AuthCallback {
    void onCancel();

    void onComplete(String code);

    void onError(String message);
}
