package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UpgradeRequest;

/**
 * ARouter provider of the forced-upgrade check.
 */
public interface IForceUpgradeService extends IProvider {

    void checkUpgrade(Context context, UpgradeRequest request);

    void cancelCheck();
}
