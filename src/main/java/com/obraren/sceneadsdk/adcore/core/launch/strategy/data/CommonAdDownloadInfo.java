package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

/**
 * The app an ad offers for download: its package URL, name and package, and whether to show a download notification.
 */
public class CommonAdDownloadInfo implements java.io.Serializable {
    private String downloadUrl;
    private String appName;
    private String packageName;
    private boolean needNotify;
    private boolean jumpMarket;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    /** Whether the app is to be fetched from the phone's app market rather than downloaded here. */
    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }
}
