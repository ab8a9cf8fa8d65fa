package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

/**
 * A direct ("zhike") ad plan: only the members the download code calls.
 */
public class AdPlanDto {
    private CommonAdDownloadInfo commonAdDownloadInfo;
    private StatisticsAdBean statisticsAdBean;

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return commonAdDownloadInfo;
    }

    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        this.commonAdDownloadInfo = commonAdDownloadInfo;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }
}
