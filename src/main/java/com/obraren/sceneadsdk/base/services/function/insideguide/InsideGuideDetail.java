package com.obraren.sceneadsdk.base.services.function.insideguide;

/** One app the in-app guide recommends: where to get it and whether it is downloaded or installed. */
public interface InsideGuideDetail {
    boolean isInstall();

    boolean isDownloadFinish();

    String getLocalPath();

    String getAppName();

    String getBannerUrl();

    String getPackageName();

    String getUrl();
}
