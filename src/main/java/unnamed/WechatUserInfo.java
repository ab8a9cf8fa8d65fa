package unnamed;

/**
 * The WeChat account a user signed in with.
 */
public class WechatUserInfo {
    public String openId;
    public String unionId;
    public String nickname;
    public String name;
    public String headImgUrl;
    public String accessToken;
}
