package com.obraren.sceneadsdk.adcore.installReminder.data;

/**
 * The install reminder's config as the server answers it (its envelope read as it is): the answer's code, message
 * and data.
 */
public class ConfigData {
    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
