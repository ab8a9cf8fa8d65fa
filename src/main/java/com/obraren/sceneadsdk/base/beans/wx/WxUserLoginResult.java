package com.obraren.sceneadsdk.base.beans.wx;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * WeChat login result of the current user.
 */
public class WxUserLoginResult {

    @JSONField(name = "currentIp")
    private String currentIp;

    @JSONField(name = "currentCity")
    private String currentCity;

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
