package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import unnamed.VolleyQueueProvider;

/**
 * A JSON request to the SDK's server, built with {@link #requestBuilder(Context)} and sent on the app's Volley queue.
 */
public class NetRequest {
    private final Context context;
    private final String url;
    private final int method;
    private final JSONObject json;
    private final Response.Listener<JSONObject> success;
    private final Response.ErrorListener fail;

    private NetRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.method = builder.method;
        this.json = builder.json;
        this.success = builder.success;
        this.fail = builder.fail;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /** Puts the request on the queue; the answer goes to the success or the fail listener. */
    public void request() {
        JsonObjectRequest request = new JsonObjectRequest(method, url, json,
                response -> {
                    if (success != null) {
                        success.onResponse(response);
                    }
                },
                error -> {
                    if (fail != null) {
                        fail.onErrorResponse(error);
                    }
                });
        VolleyQueueProvider.getDefaultQueue(context).add(request);
    }

    public static final class Builder {
        private final Context context;
        private String url;
        private int method = Request.Method.POST;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Method(int method) {
            this.method = method;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
