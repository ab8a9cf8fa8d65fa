package com.obraren.tool.router.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

import unnamed.ContextIntentCallback;
import unnamed.UnitValue;

/**
 * ARouter provider of the "LA" (launch-activity) function module.
 */
public interface ILAFunctionService extends IProvider {

    boolean isInitialized();

    void launch(Application application, String body);

    void setLAEnabled(boolean enabled);

    /** The callback receives (context, intent to start, source) when the module wants to start a page. */
    void setLaunchCallback(@NotNull ContextIntentCallback<? super Context, ? super Intent, ? super String, UnitValue> scheduleRunnable);
}
