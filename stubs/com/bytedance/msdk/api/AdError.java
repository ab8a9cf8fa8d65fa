package com.bytedance.msdk.api;

/** Stand-in for GroMore's load error (not served). */
public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
