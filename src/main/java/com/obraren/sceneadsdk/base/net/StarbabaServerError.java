package com.obraren.sceneadsdk.base.net;

import com.android.volley.VolleyError;

/**
 * An error answered by the product server (its own error code and message), as opposed to a transport error.
 */
public class StarbabaServerError extends VolleyError {

    private final int errorCode;

    public StarbabaServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
