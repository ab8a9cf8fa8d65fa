package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the analytics configuration (Sensors server urls and app key).
 */
public interface IStatisticsService extends IProvider {

    String getServerUrl();

    String getTestServerUrl();

    String getAppKey();
}
