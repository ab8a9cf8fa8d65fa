package com.obraren.sceneadsdk.base.wx;

/**
 * The answer to binding a WeChat user to the account: the server's code and message, and whether the bind succeeded.
 */
public class WxBindResult {
    private int code;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
