package com.nfgame.opensdk;

/**
 * Stand-in for the nfgame H5-game SDK's user info bean (SDK not served).
 */
public class AppUserInfo {
    public String userId;
    public String nickName;
    public String avatar;
}
