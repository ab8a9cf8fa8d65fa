package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the eCPM (ad revenue) module; looked up by ProviderRouter.getEcpmService().
 */
public interface IEcpmService extends IProvider {
}
