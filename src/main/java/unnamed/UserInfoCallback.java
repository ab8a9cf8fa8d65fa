package unnamed;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

/**
 * The answer of an account-server request for the user's info.
 */
public interface UserInfoCallback {
    void onFailure(String message);

    void onSuccess(UserInfoBean userInfo);
}
