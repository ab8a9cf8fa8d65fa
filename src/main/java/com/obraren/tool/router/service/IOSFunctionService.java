package com.obraren.tool.router.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the "OS" function module.
 */
public interface IOSFunctionService extends IProvider {

    boolean isInitialized();

    void setOSEnabled(boolean enabled);

    void setup(Application application, String simConfig, String codDirPath, String system, boolean debug,
               int localLogCacheDay, String appVersion);

    void registerCallbacks(Application application);
}
