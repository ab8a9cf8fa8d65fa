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

    /** The server's time when the user was logged in (ms; 0 when not given). */
    private long ctime;

    /** The server's current time stamp (ms). */
    private long currentTimeStamp;

    private boolean bindWeixinFlag;

    private boolean bindAliFlag;

    private String aliUserId;

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
