package com.lorvaria.base.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import unnamed.AuthCallback;
import unnamed.LoginCallback;
import unnamed.UserInfoCallback;
import unnamed.WechatUserInfo;

/**
 * The account module's service, found through ARouter.
 */
public interface IAccountService extends IProvider {

    /** The signed-in user's token, or null when nobody is signed in. */
    String getAccountToken();

    /** The signed-in user's account key, or null when nobody is signed in. */
    String getAccountKey();

    /** Signs the user in (with WeChat) and answers with the account server's user. */
    void login(UserInfoCallback callback);

    /** Asks WeChat to authorise this app and answers with the WeChat user. */
    void requestWechatAuth(Context context, LoginCallback callback);

    /** The stored user, or null. */
    UserInfoBean getUserInfo();

    void saveUserInfo(UserInfoBean userInfo);

    /** Hands the WeChat user to the account server and answers with the account's user. */
    void syncUserInfo(WechatUserInfo wechatUserInfo, UserInfoCallback callback);

    /** Authorises the phone number {@code phone}. */
    void authorize(Activity activity, String phone, AuthCallback callback);
}
