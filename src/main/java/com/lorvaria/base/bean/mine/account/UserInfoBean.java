package com.lorvaria.base.bean.mine.account;

/**
 * The signed-in user as the account server knows them.
 */
public class UserInfoBean {
    public String accessToken;
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;

    public void setWxAccessToken(String wxAccessToken) {
        this.accessToken = wxAccessToken;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
