package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * An error envelope answered by the server (as opposed to a transport error): the answer's code, its business error
 * code, its message and the message to show the user.
 */
public class CommonServerError extends VolleyError {
    private int code;
    private int errorCode;
    private String message;
    private String toastMsg;

    public CommonServerError(String response) {
        super(response);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
