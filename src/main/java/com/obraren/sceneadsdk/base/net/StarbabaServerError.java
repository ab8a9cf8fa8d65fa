package com.obraren.sceneadsdk.base.net;

import com.android.volley.VolleyError;

/**
 * An error answered by the product server (its own error code and message), as opposed to a transport error.
 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public StarbabaServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
