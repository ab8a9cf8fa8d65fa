package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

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

        /** The item used when the server sent none for an id. */
        public static ConfigItem defaultConfig() {
            return new ConfigItem();
        }
    }

    /** Daily ad show limits. */
    public static class AdShowLimitConfig {
    }
}
