package com.obraren.sceneadsdk.mustangcore.bean;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP answer as the Mustang module hands it on: the status code and the body's text (read once, when made).
 */
public class BaseResult<T> {
    private final int code;
    private final String body;

    public BaseResult(Response response) {
        this.code = response.code();
        String text = null;
        try (ResponseBody responseBody = response.body()) {
            if (responseBody != null) {
                text = responseBody.string();
            }
        } catch (IOException ignored) {
            // the body could not be read: none
        }
        this.body = text;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
