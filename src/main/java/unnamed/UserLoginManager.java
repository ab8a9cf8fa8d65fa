package unnamed;

import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;

/** Whether a user is signed in: the user module holds a WeChat login result. */
public final class UserLoginManager {
    private static final UserLoginManager INSTANCE = new UserLoginManager();

    private UserLoginManager() {
    }

    public static UserLoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        IUserService userService = ModuleService.getService(IUserService.class);
        return userService != null && userService.getWxUserInfo() != null;
    }
}
