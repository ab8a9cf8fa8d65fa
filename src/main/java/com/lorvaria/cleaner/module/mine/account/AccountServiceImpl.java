package com.lorvaria.cleaner.module.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AuthCallback;
import unnamed.LoginCallback;
import unnamed.ServiceRouter;
import unnamed.UserInfoCallback;
import unnamed.WechatUserInfo;

/**
 * The app's account service: signs in with WeChat (through the WeChat SDK; on a phone without WeChat the request ends
 * in the error callback), keeps the signed-in user, and hands the WeChat user to the account server.
 */
@Route(path = AccountServiceImpl.PATH)
public class AccountServiceImpl implements IAccountService {
    public static final String PATH = "/account/service";
    static final String NO_WECHAT = "WeChat is not installed";
    /** The WeChat app id: hidden in this build like the app's other keys. */
    static final String WECHAT_APP_ID = "";

    private static final String PREFS = "account_service";
    private static final String KEY_USER = "user_info";

    private static LoginCallback pendingAuth;

    @Override
    public void init(Context context) {
    }

    private static SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getAccountToken() {
        UserInfoBean user = getUserInfo();
        return user == null ? null : user.accessToken;
    }

    @Override
    public String getAccountKey() {
        return getAccountToken();
    }

    @Override
    public void login(final UserInfoCallback callback) {
        requestWechatAuth(CommonApp.getInstance().getContext(), new LoginCallback() {
            @Override
            public void onSuccess(WechatUserInfo userInfo) {
                syncUserInfo(userInfo, callback);
            }

            @Override
            public void onCancel() {
                callback.onFailure("cancelled");
            }

            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }
        });
    }

    @Override
    public void requestWechatAuth(Context context, LoginCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        if (api == null || !api.isWXAppInstalled()) {
            callback.onError(NO_WECHAT);
            return;
        }
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        pendingAuth = callback;
        if (!api.sendReq(req)) {
            pendingAuth = null;
            callback.onError("WeChat refused the request");
        }
    }

    /** WeChat's answer to the pending sign-in (from the WeChat entry page); null info when it was cancelled. */
    public static void onWechatAuthResult(WechatUserInfo info, String error) {
        LoginCallback callback = pendingAuth;
        pendingAuth = null;
        if (callback == null) {
            return;
        }
        if (info != null) {
            callback.onSuccess(info);
        } else if (error != null) {
            callback.onError(error);
        } else {
            callback.onCancel();
        }
    }

    @Override
    public UserInfoBean getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, UserInfoBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void saveUserInfo(UserInfoBean userInfo) {
        prefs().edit().putString(KEY_USER, userInfo == null ? null : JSON.toJSONString(userInfo)).apply();
    }

    @Override
    public void syncUserInfo(final WechatUserInfo wechatUserInfo, final UserInfoCallback callback) {
        ServiceRouter.getInstance().getAccountModel().syncUser(wechatUserInfo, response -> {
            UserInfoBean user = getUserInfo();
            if (user == null) {
                user = new UserInfoBean();
            }
            org.json.JSONObject data = response.optJSONObject("data");
            user.accessToken = data != null ? data.optString("accessToken", wechatUserInfo.accessToken)
                    : wechatUserInfo.accessToken;
            user.setBindWeixinFlag(true);
            user.setWeixinName(wechatUserInfo.name);
            user.setHeadImgUrl(wechatUserInfo.headImgUrl);
            saveUserInfo(user);
            callback.onSuccess(user);
        }, error -> callback.onFailure(error.getMessage()));
    }

    @Override
    public void authorize(Activity activity, String phone, AuthCallback callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onError("no phone number");
            return;
        }
        UserInfoBean user = getUserInfo();
        if (user == null || TextUtils.isEmpty(user.accessToken)) {
            callback.onError("not signed in");
            return;
        }
        callback.onComplete(user.accessToken);
    }
}
