package com.lorvaria.cleaner.module.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.Map;

import unnamed.AuthCallback;
import unnamed.LoginCallback;
import unnamed.UserInfoCallback;
import unnamed.WechatUserInfo;
import unnamed.WxBindManager;
import unnamed.WxLoginManager;

/**
 * The app's account service: signs in with WeChat (through the WeChat SDK; on a phone without WeChat the request ends
 * in the error callback; WeChat's answer comes back through the app's WXEntryActivity), keeps the signed-in user, and
 * logs the WeChat user in to the server and binds it (the SDK's WxLoginManager and WxBindManager).
 */
@Route(path = AccountServiceImpl.PATH)
public class AccountServiceImpl implements IAccountService {
    public static final String PATH = "/account/service";
    static final String NO_WECHAT = "WeChat is not installed";
    /** The WeChat app id: hidden in this build like the app's other keys. */
    public static final String WECHAT_APP_ID = "";

    private static final String PREFS = "account_service";
    private static final String KEY_USER = "user_info";

    private static LoginCallback pendingAuth;
    private static WxLoginManager wxLoginManager;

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
        syncUser(wechatUserInfo, response -> {
            UserInfoBean user = getUserInfo();
            if (user == null) {
                user = new UserInfoBean();
            }
            user.accessToken = wechatUserInfo.accessToken;
            user.setBindWeixinFlag(true);
            user.setWeixinName(wechatUserInfo.name);
            user.setHeadImgUrl(wechatUserInfo.headImgUrl);
            saveUserInfo(user);
            callback.onSuccess(user);
        }, error -> callback.onFailure(error.getMessage()));
    }

    /** Logs the WeChat user in to the server (WxLoginManager); the listener gets the logged-in user as JSON. */
    public void syncUser(WechatUserInfo info, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (wxLoginManager == null) {
            wxLoginManager = new WxLoginManager(CommonApp.getInstance().getContext());
        }
        WxLoginResult login = new WxLoginResult();
        login.setOpenId(info.openId);
        login.setUnionId(info.unionId);
        login.setUserInfo(new WxLoginResult.UserInfo());
        login.getUserInfo().setNickName(info.name);
        login.getUserInfo().setIconUrl(info.headImgUrl);
        wxLoginManager.loginWithWxResult(login, result -> listener.onResponse(toJson(result)), errorListener);
    }

    /** Binds the WeChat user to the account (WxBindManager); a refused bind ends in the error listener. */
    public void bindWechat(WechatUserInfo info, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        WxUserInfo user = new WxUserInfo();
        user.setOpenId(info.openId);
        user.setUnionId(info.unionId);
        user.setNickName(info.name);
        user.setIconUrl(info.headImgUrl);
        WxBindManager.getInstance().bind(user, result -> {
            if (result.isSuccess()) {
                listener.onResponse(toJson(result));
            } else {
                errorListener.onErrorResponse(new VolleyError(result.getMsg()));
            }
        });
    }

    private static JSONObject toJson(Object bean) {
        return new JSONObject((Map<?, ?>) JSON.toJSON(bean));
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
