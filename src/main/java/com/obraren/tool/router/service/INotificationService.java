package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the app's ongoing tool notification (weather, flashlight and function buttons).
 */
public interface INotificationService extends IProvider {

    /**
     * Posts (or refreshes) the ongoing notification.
     *
     * @param type         a button whose state changes (8 power saving, 16 junk clean, 32 phone boost), -1 for none
     * @param badgeVisible the button's new state
     * @param rebuild      build the notification's views anew before posting
     */
    void showNotification(Context context, int type, boolean badgeVisible, boolean rebuild);
}
