package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * The user/account module.
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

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
    }
}
