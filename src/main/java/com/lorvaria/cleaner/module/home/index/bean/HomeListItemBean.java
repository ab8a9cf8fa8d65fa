package com.lorvaria.cleaner.module.home.index.bean;

/**
 * One row of the home list: its kind, its icon and the route it opens.
 */
public class HomeListItemBean {
    private final int type;
    private final int iconRes;
    private final String routePath;

    public HomeListItemBean(int type, int iconRes, String routePath) {
        this.type = type;
        this.iconRes = iconRes;
        this.routePath = routePath;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getRoutePath() {
        return routePath;
    }
}
