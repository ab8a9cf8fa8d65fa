package com.lorvaria.base.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The account module's service, found through ARouter.
 */
public interface IAccountService extends IProvider {

    /** The signed-in user's token, or null when nobody is signed in. */
    String getAccountToken();

    /** The signed-in user's account key, or null when nobody is signed in. */
    String getAccountKey();
}
