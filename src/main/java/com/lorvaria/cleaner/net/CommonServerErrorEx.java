package com.lorvaria.cleaner.net;

import com.obraren.tool.network.volley.CommonServerError;

/** A server error whose answer carried a status object: the status's return code besides the business code. */
public class CommonServerErrorEx extends CommonServerError {
    private int status;

    public CommonServerErrorEx(String response) {
        super(response);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
