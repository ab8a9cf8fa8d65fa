package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.Callback1;
import unnamed.UnitValue;

/**
 * ARouter provider of the launch module (implemented by unnamed.DesktopLaunchServiceImpl).
 */
public interface ILaunchModuleService extends IProvider {

    /** Asks the server for the desktop status; the callback gets it, or null on failure. */
    void checkDesktopStatus(Callback1<Boolean, UnitValue> callBack);
}
