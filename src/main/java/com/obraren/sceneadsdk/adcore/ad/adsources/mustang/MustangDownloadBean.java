package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * One app download started for an ad: where from, which app, and when its notification was last refreshed.
 */
public class MustangDownloadBean {
    private final String downloadUrl;
    private final String appName;
    private final String packageName;
    private final AdPlanDto adPlanDto;
    private long lastUpdateTime;

    public MustangDownloadBean(String downloadUrl, String appName, String packageName, AdPlanDto adPlanDto) {
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.packageName = packageName;
        this.adPlanDto = adPlanDto;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public AdPlanDto getAdPlanDto() {
        return adPlanDto;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
