package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.json.JSONObject;

/**
 * The SDK's JSON request to its server as its net controllers build it: {@code builder(context).url(..).json(..)
 * .success(..).fail(..).method(..).build()}, then {@link #send()} (or {@link #request()}). It is a {@link NetRequest}:
 * the device header goes with it, the answer's envelope code 0 goes to the success listener, another code to the fail
 * listener as a StarbabaServerError.
 */
public class ServerJsonRequest extends NetRequest {

    protected ServerJsonRequest(Builder builder) {
        super(builder);
    }

    public static <T> Builder builder(Context context) {
        return new Builder(context);
    }

    /** Puts the request on the SDK's Volley queue. */
    public void send() {
        request();
    }

    /** The builder, under each name the callers use for a setting. */
    public static class Builder extends NetRequest.NetRequestBuilder {

        protected Builder(Context context) {
            super(context);
        }

        public Builder url(String url) {
            Url(url);
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder json(JSONObject json) {
            Json(json);
            return this;
        }

        public Builder params(JSONObject json) {
            return json(json);
        }

        public Builder setBody(JSONObject json) {
            return json(json);
        }

        public Builder method(int method) {
            Method(method);
            return this;
        }

        public Builder setMethod(int method) {
            return method(method);
        }

        public Builder success(Response.Listener<JSONObject> listener) {
            Success(listener);
            return this;
        }

        public Builder successListener(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder fail(Response.ErrorListener listener) {
            Fail(listener);
            return this;
        }

        public Builder errorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        @Override
        public Builder retryPolicy(DefaultRetryPolicy retryPolicy) {
            super.retryPolicy(retryPolicy);
            return this;
        }

        @Override
        public ServerJsonRequest build() {
            return new ServerJsonRequest(this);
        }
    }
}
