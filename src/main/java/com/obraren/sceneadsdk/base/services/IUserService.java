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

    /** Used when no user module is present: no one is logged in. */
    class EmptyService implements IUserService {
        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }
    }
}
