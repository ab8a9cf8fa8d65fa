package com.obraren.sceneadsdk.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Preload configuration: the ad positions whose ads are loaded ahead of use.
 */
public class PreLoadBean {

    @JSONField(name = "positionIds")
    public List<String> positionIds;
}
