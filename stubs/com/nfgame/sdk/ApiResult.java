package com.nfgame.sdk;

/**
 * Stand-in for the nfgame H5-game SDK's API result (SDK not served): success flag, code, message, raw answer, data.
 */
public class ApiResult<T> {
    public final boolean success;
    public final int code;
    public final String message;
    public final String response;
    public final T data;

    public ApiResult(boolean success, int code, String message, String response, T data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.response = response;
        this.data = data;
    }
}
