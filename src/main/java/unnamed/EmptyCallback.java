/*
 * Base LoginCallback whose three callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package unnamed;

public abstract class EmptyCallback implements LoginCallback {
    @Override
    public void onSuccess(WechatUserInfo userInfo) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }
}
