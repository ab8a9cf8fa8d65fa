package com.lorvaria.base.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app module's service, found through ARouter.
 */
public interface IAppService extends IProvider {
}
