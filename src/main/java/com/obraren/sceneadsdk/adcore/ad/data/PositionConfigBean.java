package com.obraren.sceneadsdk.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Server configuration of one ad position: its strategy and the placements (ad network code ids) to load.
 */
public class PositionConfigBean {

    /** Waterfall placements, by priority. */
    @JSONField(name = "adConfig")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    /** Bidding placements. */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    /** Strategy id. */
    @JSONField(name = "stgId")
    private String stgId;

    @JSONField(name = "stgName")
    private String stgName;

    /** Crowd (audience) id. */
    @JSONField(name = "crowdId")
    private String crowdId;

    @JSONField(name = "moduleId")
    private String moduleId;

    @JSONField(name = "moduleName")
    private String moduleName;

    /** Virtual ad position id. */
    @JSONField(name = "vAdPosId")
    private String vAdPosId;

    @JSONField(name = "vadPosName")
    private String vadPosName;

    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;

    @JSONField(name = "adPosName")
    private String adPosName;

    @JSONField(name = "adPositionType")
    private int adPositionType;

    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;

    /** Daily show limit of the position. */
    @JSONField(name = "showLimit")
    private int showLimit;

    /** eCPM threshold of the position. */
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit;

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /** Whether this config came from the local cache because the request failed. */
    @JSONField(serialize = false, deserialize = false)
    private boolean localCacheConfig;

    /** Whether this config was read from the local cache. */
    @JSONField(serialize = false, deserialize = false)
    private boolean cache;

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /** No placement configured. */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One placement: an ad network code id and how to use it. */
    public static class PositionConfigItem {

        /** Placement (code) id at the ad network. */
        @JSONField(name = "adId")
        private String adId;

        /** Ad source (network) name. */
        @JSONField(name = "adPlatform")
        private String adPlatform;

        @JSONField(name = "adType")
        private int adType;

        @JSONField(name = "ecpm")
        private double ecpm;

        @JSONField(name = "priority")
        private int priority;

        @JSONField(name = "weight")
        private int weight;

        @JSONField(name = "adProductID")
        private String adProductID;

        @JSONField(name = "adPositionID")
        private String adPositionID;

        @JSONField(name = "vAdPosId")
        private String vAdPosId;

        @JSONField(name = "vadPosName")
        private String vadPosName;

        @JSONField(name = "stgId")
        private String stgId;

        @JSONField(name = "stgName")
        private String stgName;

        @JSONField(name = "crowdId")
        private String crowdId;

        @JSONField(name = "moduleId")
        private String moduleId;

        @JSONField(name = "moduleName")
        private String moduleName;

        @JSONField(name = "cpAdPosId")
        private String cpAdPosId;

        @JSONField(name = "adPosName")
        private String adPosName;

        @JSONField(name = "adPositionType")
        private int adPositionType;

        @JSONField(name = "adPositionTypeName")
        private String adPositionTypeName;

        @JSONField(name = "maxShowCount")
        private int maxShowCount;

        @JSONField(name = "ecpmLimit")
        private int ecpmLimit;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        /** How the placement is sold: 5 is a server-side bid (the price is asked before the ad). */
        private int property;

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    
        /** The configured eCPM as a number to compare, null when none is set. */
        @JSONField(serialize = false)
        public Double getThirdEcpm() {
            return ecpm > 0 ? ecpm : null;
        }

        /** The priority level (waterfall group) of the placement. */
        @JSONField(serialize = false)
        public int getPriorityS() {
            return priority;
        }

        /** The key its shows are counted under each day, null when it has no show limit. */
        @JSONField(serialize = false)
        public String getRecordShowCountKey() {
            if (maxShowCount <= 0) {
                return null;
            }
            return adPositionID + "_" + adPlatform + "_" + adId;
        }

        @JSONField(name = "useModule")
        private boolean useModule;

        /** Whether the placement renders with the app's own style module (a self-rendered ad) rather than express. */
        public boolean isUseModule() {
            return useModule;
        }

        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
        }
    }
}
