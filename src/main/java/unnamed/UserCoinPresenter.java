/*
 * Presenter that forwards coin and user-info requests to the IUserService from ModuleService. It
 * also passes UserEntry events from EventBus on to a UserCoinView. The constructor registers on
 * the default bus, so unregister must be called once the view goes away; otherwise the bus keeps
 * delivering to this presenter and keeps holding it. handleEvent runs on the main thread and picks
 * a view update by the entry's what code.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCoinPresenter {

    private Context context;
    private UserCoinView view;
    private IUserService userService;

    public UserCoinPresenter(Context context, UserCoinView userCoinView) {
        this.context = context;
        this.view = userCoinView;
        EventBus.getDefault().register(this);
        userService = ModuleService.getService(IUserService.class);
    }

    public void addCoins(int type, int coin, String from) {
        userService.addCoin(type, coin, from, null);
    }

    public void fetchUserInfo() {
        userService.getUserInfoFromNet(null);
    }

    public void subtractCoins(int coin, int price, String from) {
        userService.subtractCoin(coin, price, from);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEntry data) {
        if (data == null) {
            return;
        }
        // Events that arrive with no view attached are dropped, not queued.
        if (view == null) {
            return;
        }
        int what = data.getWhat();
        LogUtils.logd(null, StringDecoder.decode("") + what);
        // Each case casts getData to the type it expects, so a payload of another type throws
        // ClassCastException; codes not listed here are ignored.
        switch (what) {
            case 2:
                UserInfoBean userInfoBean = (UserInfoBean) data.getData();
                view.showUserInfo(userInfoBean);
                break;
            case 13:
                String json = (String) data.getData();
                view.onMessage(json);
                break;
            // Code 22 marks loading done before reading the coin total; code 12 shows the award
            // and then the total from the same bean.
            case 22:
                view.onUserCoinLoaded();
                UserInfoBean userInfoBean1 = (UserInfoBean) data.getData();
                view.showUserCoin(userInfoBean1.getUserCoin());
                break;
            case 23:
                view.onLoadFailed();
                break;
            case 12:
                UserInfoBean userInfoBean2 = (UserInfoBean) data.getData();
                view.showAwardCoin(userInfoBean2.getAwardCoin());
                view.showUserCoin(userInfoBean2.getUserCoin());
                break;
            default:
                break;
        }
    }
}
