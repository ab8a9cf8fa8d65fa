package com.fanjun.keeplive.config;

import android.widget.RemoteViews;

import unnamed.LaunchCallback;

/**
 * Stand-in for the KeepLive library's foreground-notification settings (not served): title, text, small icon, the
 * click callback and the custom content view.
 */
public class ForegroundNotification {
    private final String title;
    private final String description;
    private final int iconRes;
    private final LaunchCallback clickCallback;
    private RemoteViews contentView;

    public ForegroundNotification(String title, String description, int iconRes, LaunchCallback clickCallback) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickCallback = clickCallback;
    }

    public ForegroundNotification contentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public LaunchCallback getClickCallback() {
        return clickCallback;
    }

    public RemoteViews getContentView() {
        return contentView;
    }
}
