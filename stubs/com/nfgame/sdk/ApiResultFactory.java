package com.nfgame.sdk;

/**
 * Stand-in for the nfgame H5-game SDK's result factory (SDK not served): carries a request's outcome until a
 * parser adds the data.
 */
public final class ApiResultFactory {
    private final boolean success;
    private final String response;
    private final int code;
    private final String message;

    private ApiResultFactory(boolean success, String response, int code, String message) {
        this.success = success;
        this.response = response;
        this.code = code;
        this.message = message;
    }

    public static ApiResultFactory success(String response) {
        return new ApiResultFactory(true, response, 0, null);
    }

    public static ApiResultFactory fail(String response, int code, String message) {
        return new ApiResultFactory(false, response, code, message);
    }

    public <T> ApiResult<T> create(T data) {
        return new ApiResult<>(success, code, message, response, data);
    }
}
