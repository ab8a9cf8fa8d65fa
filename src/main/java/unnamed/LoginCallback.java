package unnamed;

/**
 * The answer of a WeChat sign-in request.
 */
public interface LoginCallback {
    void onSuccess(WechatUserInfo userInfo);

    void onCancel();

    void onError(String message);
}
