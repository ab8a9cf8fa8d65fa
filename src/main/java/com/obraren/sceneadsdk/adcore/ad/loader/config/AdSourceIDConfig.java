package com.obraren.sceneadsdk.adcore.ad.loader.config;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * App id/key/secret of one ad network (platform), delivered by the server config.
 */
public class AdSourceIDConfig {

    @JSONField(name = "platform")
    public String platform;

    @JSONField(name = "appId")
    public String appId;

    @JSONField(name = "appKey")
    public String appKey;

    @JSONField(name = "appSecret")
    public String appSecret;

    /** Bidding type of the platform. */
    @JSONField(name = "bidType")
    public Integer bidType;

    /** The non-empty keys in order: app id, app key, app secret. */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(appId)) {
            list.add(appId);
        }
        if (!TextUtils.isEmpty(appKey)) {
            list.add(appKey);
        }
        if (!TextUtils.isEmpty(appSecret)) {
            list.add(appSecret);
        }
        return list;
    }

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + ", appKey=" + appKey
                + ", appSecret=" + appSecret + ", bidType=" + bidType + "}";
    }
}
