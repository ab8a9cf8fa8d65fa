package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the desktop (launcher shortcut/widget) module.
 */
public interface IToolDeskTopService extends IProvider {

    boolean isEnabled();

    void handleEnabled(Context context);

    void handleDisabled(Context context);
}
