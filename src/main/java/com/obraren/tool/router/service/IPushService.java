package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the push module; looked up by ProviderRouter.getPushService().
 */
public interface IPushService extends IProvider {
}
