package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * A screen that shows the user's coins, told by {@link UserCoinPresenter} of the user module's events.
 */
public interface UserCoinView {

    void showUserInfo(UserInfoBean userInfo);

    void onMessage(String json);

    void onUserCoinLoaded();

    void showUserCoin(UserInfoBean.UserCoin coin);

    void onLoadFailed();

    void showAwardCoin(int coin);
}
