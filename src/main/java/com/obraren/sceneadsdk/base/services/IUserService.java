package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * The user/account module.
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    /** Adds coins to the user (type of the award, amount, where from); the listener gets the user after it. */
    void addCoin(int type, int coin, String from, Response.Listener<UserInfoBean> listener);

    /** Fetches the user (coins) from the server. */
    void getUserInfoFromNet(unnamed.RequestResultCallback<UserInfoBean> callback);

    /** Takes coins from the user (amount, price, what for). */
    void subtractCoin(int coin, int price, String from);

    /** Keeps when to ask the attribution again (the device activation's secondary attribution). */
    default void saveUserSecondAttributionTime(long reCallTime) {
    }

    /** When the user was attributed (registered with a channel), 0 when not known. */
    default long getUserAttributionTime() {
        return 0L;
    }

    /**
     * Binds the risk engine's device uuid to the signed-in user at the server. Without a user module there is no
     * user to bind: the error listener is told.
     */
    default void bindUuidFormAid(String aid, com.android.volley.Response.Listener<org.json.JSONObject> listener,
                                 com.android.volley.Response.ErrorListener errorListener) {
        if (errorListener != null) {
            errorListener.onErrorResponse(new com.android.volley.VolleyError("no user module"));
        }
    }

    /** Used when no user module is present: no one is logged in. */
    class EmptyService implements IUserService {
        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public void addCoin(int type, int coin, String from, Response.Listener<UserInfoBean> listener) {
        }

        @Override
        public void getUserInfoFromNet(unnamed.RequestResultCallback<UserInfoBean> callback) {
        }

        @Override
        public void subtractCoin(int coin, int price, String from) {
        }
    }
}
