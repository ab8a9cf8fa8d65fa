package com.obraren.sceneadsdk.base.wx;

/**
 * The WeChat user a sign-in gave: avatar URL, nickname, open id and union id.
 */
public class WxUserInfo {
    private String iconUrl;
    private String nickName;
    private String openId;
    private String unionId;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
