package com.obraren.sceneadsdk.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Configs of the high-eCPM ad pools: those the server resolved and those it could not.
 */
public class HighEcpmPositionConfigBean {

    @JSONField(name = "successPositionConfigs")
    public List<SuccessPositionConfigItem> successPositionConfigs;

    @JSONField(name = "errorPositionConfigs")
    public List<ErrorPositionConfigItem> errorPositionConfigs;

    /** Position config of one ad pool. */
    public static class PoolPositionConfig extends PositionConfigBean {

        @JSONField(name = "adPoolId")
        private String adPoolId;

        @JSONField(name = "adPoolName")
        private String adPoolName;

        public String getAdPoolId() {
            return adPoolId;
        }

        public void setAdPoolId(String adPoolId) {
            this.adPoolId = adPoolId;
        }

        public String getAdPoolName() {
            return adPoolName;
        }

        public void setAdPoolName(String adPoolName) {
            this.adPoolName = adPoolName;
        }
    }

    public static class SuccessPositionConfigItem extends PoolPositionConfig {
    }

    public static class ErrorPositionConfigItem extends PoolPositionConfig {
    }
}
