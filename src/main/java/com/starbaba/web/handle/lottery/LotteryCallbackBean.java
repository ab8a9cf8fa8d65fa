package com.starbaba.web.handle.lottery;

/**
 * The lottery status the web page is told: 0 with the signed time stamp (signE), or 1 with an error message.
 */
public class LotteryCallbackBean {
    private int code;
    private String error_message;
    private String signE;

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setSignE(String signE) {
        this.signE = signE;
    }
}
