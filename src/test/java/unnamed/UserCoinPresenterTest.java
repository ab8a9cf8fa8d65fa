package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCoinPresenterTest {

    /** The user module's events reach the coin view through the presenter until it unregisters. */
    @Test
    public void userEventsReachTheCoinView() {
        List<String> shown = new ArrayList<>();
        UserCoinView view = new UserCoinView() {
            public void showUserInfo(UserInfoBean userInfo) {
                shown.add("info " + userInfo.getUserCoin().getCoin());
            }

            public void onMessage(String json) {
                shown.add("message " + json);
            }

            public void onUserCoinLoaded() {
                shown.add("loaded");
            }

            public void showUserCoin(UserInfoBean.UserCoin coin) {
                shown.add("coin " + coin.getCoin());
            }

            public void onLoadFailed() {
                shown.add("failed");
            }

            public void showAwardCoin(int coin) {
                shown.add("award " + coin);
            }
        };
        UserCoinPresenter presenter = new UserCoinPresenter(ApplicationProvider.getApplicationContext(), view);
        UserInfoBean user = new UserInfoBean();
        user.setUserCoin(new UserInfoBean.UserCoin(8));
        user.setAwardCoin(3);
        EventBus.getDefault().post(new UserEntry(22, user));
        EventBus.getDefault().post(new UserEntry(12, user));
        EventBus.getDefault().post(new UserEntry(13, "{}"));
        EventBus.getDefault().post(new UserEntry(23));
        EventBus.getDefault().post(new UserEntry(99));
        presenter.unregister();
        EventBus.getDefault().post(new UserEntry(23));
        assertEquals(List.of("loaded", "coin 8", "award 3", "coin 8", "message {}", "failed"), shown);
    }
}
