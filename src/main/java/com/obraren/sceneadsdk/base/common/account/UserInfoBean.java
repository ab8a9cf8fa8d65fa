package com.obraren.sceneadsdk.base.common.account;

/**
 * The SDK user module's user: the coins held and the coins just awarded.
 */
public class UserInfoBean {
    private UserCoin userCoin;
    private int awardCoin;

    public UserCoin getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(UserCoin userCoin) {
        this.userCoin = userCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    /** The coins the user holds. */
    public static class UserCoin {
        private int coin;

        public UserCoin(int coin) {
            this.coin = coin;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
