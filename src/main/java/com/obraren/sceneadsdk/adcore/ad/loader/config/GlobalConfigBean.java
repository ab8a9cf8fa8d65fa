package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK-wide ad configuration from the server.
 */
public class GlobalConfigBean {

    @JSONField(name = "adShowLimitConfig")
    public AdShowLimitConfig adShowLimitConfig;

    /** Price reported to a network that won a bid. */
    @JSONField(name = "winPrice")
    public String winPrice;

    /** Price reported to a network that lost a bid. */
    @JSONField(name = "lossPrice")
    public String lossPrice;

    /** Encrypted list of {@link AdSourceIDConfig}. */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    @JSONField(name = "projectId")
    public String projectId;

    @JSONField(name = "configs")
    public List<ConfigItem> configs;

    /** One configuration item, by id. */
    public static class ConfigItem {
        @JSONField(name = "configId")
        public int configId;

        /** Minutes a loaded ad of the position type stays usable in the pool. */
        @JSONField(name = "cacheExpireTime")
        public int cacheExpireTime;

        /** Milliseconds a loader group waits for its loaders. */
        @JSONField(name = "maxWaitTime")
        public int maxWaitTime;

        /** The item used when the server sent none for an id. */
        public static ConfigItem defaultConfig() {
            return new ConfigItem();
        }
    }

    /** Daily ad show limits. */
    public static class AdShowLimitConfig {
        @JSONField(name = "rule")
        public AdShowLimitRule rule;

        @JSONField(name = "positionLimitEnabled")
        public boolean positionLimitEnabled;

        /** Daily limit by position type. */
        @JSONField(name = "positionLimits")
        public Map<Integer, Integer> positionLimits;

        public AdShowLimitRule getRule() {
            return rule;
        }

        public boolean isPositionLimitEnabled() {
            return positionLimitEnabled;
        }

        public Map<Integer, Integer> getPositionLimits() {
            return positionLimits != null ? positionLimits : new HashMap<>();
        }

        /** Daily limits: of all loads, and of each of four networks (0: none). */
        public static class AdShowLimitRule {
            @JSONField(name = "totalLimit")
            public int totalLimit;
            @JSONField(name = "platformLimitA")
            public int platformLimitA;
            @JSONField(name = "platformLimitB")
            public int platformLimitB;
            @JSONField(name = "platformLimitC")
            public int platformLimitC;
            @JSONField(name = "platformLimitD")
            public int platformLimitD;
        }
    }
}
