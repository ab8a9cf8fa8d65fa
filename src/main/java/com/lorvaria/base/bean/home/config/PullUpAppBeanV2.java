package com.lorvaria.base.bean.home.config;

/**
 * Server config of the screen-on pull-up of the app (parsed with fastjson):
 * minimum seconds between two pull-ups and the most pull-ups per day.
 */
public class PullUpAppBeanV2 {
    private long pullbackInterval;
    private int pullbackLimit;

    public long getPullbackInterval() {
        return pullbackInterval;
    }

    public void setPullbackInterval(long pullbackInterval) {
        this.pullbackInterval = pullbackInterval;
    }

    public int getPullbackLimit() {
        return pullbackLimit;
    }

    public void setPullbackLimit(int pullbackLimit) {
        this.pullbackLimit = pullbackLimit;
    }
}
