package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * What the SDK records about one ad request/show for its statistics events
 * (position, strategy, placement, ad content, timings). -1 marks an eCPM or wait time that is not known.
 */
public class StatisticsAdBean {

    private String positionId;
    private String adPosId;
    private String adPosDbId;
    private String vAdPosId;
    private String vAdPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int showLimit;
    private double ecpmLimit;
    private String loadMode;
    private String csjRequestId;
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private long stratifyBestWaiting = -1;
    private String aderIds;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    private Double promotionPrdEcpm;
    private double adEcpm;
    private double adEcpmReveal;
    private int adType;
    private String adStyleName;
    private int adStyle;
    private int adMode;
    private int priority;
    private int weight;
    private String sessionId;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int impressionType;
    private int impressionOrder;
    private long startRequestTime;
    private long finishRequestTime;
    private String adpoolAdposId;
    private long adImpressionTake;
    private double adPoolCachePlacementEcpm = -1;
    private double winAdPoolCachePlacementEcpm = -1;
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private String unitRequestType;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private int fillCount;
    private String cachePlacementId;
    private String cacheSourceId;
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private boolean sourceRequestUpload;

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public int getFillCount() {
        return fillCount;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    /** Time the request took: finish - start. */
    public long getAdRequestTake() {
        return finishRequestTime - startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
