package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad plan of the zhike/Mustang platform: its creative, material, render style and price, its texts and images, and
 * the app a click downloads (when it has one).
 */
public class AdPlanDto {
    private CommonAdDownloadInfo commonAdDownloadInfo;
    private String creativeId;
    private String materialId;
    private int adStyle;
    private Double promotionPrdEcpm;
    private StatisticsAdBean statisticsAdBean;
    private String title;
    private String remark;
    private String icon;
    private String imageUrl;
    private String adTag;
    private String prdId;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /** Whether a click on the plan downloads an app: it names a download address. */
    public boolean effectiveDownload() {
        return commonAdDownloadInfo != null && commonAdDownloadInfo.getDownloadUrl() != null
                && !commonAdDownloadInfo.getDownloadUrl().isEmpty();
    }

    /** The launch that downloads the plan's app: the download type and the download info as JSON. */
    public String makeDownLoadLaunch() {
        JSONObject launch = new JSONObject();
        try {
            launch.put("type", "appDownload");
            launch.put("param", JSON.toJSONString(commonAdDownloadInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return launch.toString();
    }
}
