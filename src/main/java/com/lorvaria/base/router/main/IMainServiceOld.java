package com.lorvaria.base.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The main module's older service, found through ARouter.
 */
public interface IMainServiceOld extends IProvider {
}
