package com.lorvaria.cleaner.view.notification;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.INotificationService;

/**
 * The notification provider ProviderRouter.getNotificationProvider() hands out: NewNotificationManager's entry.
 */
@Route(path = "/notification/service")
public class NotificationServiceImpl implements INotificationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void showNotification(Context context, int type, boolean badgeVisible, boolean rebuild) {
        NewNotificationManager manager = NewNotificationManager.getInstance();
        if (rebuild) {
            manager.refreshNotification(true);
        }
        manager.setNotificationOption(type, badgeVisible);
    }
}
