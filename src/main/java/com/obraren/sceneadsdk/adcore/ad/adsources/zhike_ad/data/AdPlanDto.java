package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

/** One ad plan of the zhike/Mustang platform: its creative, material, render style and price. */
public class AdPlanDto {
    private CommonAdDownloadInfo commonAdDownloadInfo;
    private String creativeId;
    private String materialId;
    private int adStyle;
    private Double promotionPrdEcpm;
    private StatisticsAdBean statisticsAdBean;

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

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
