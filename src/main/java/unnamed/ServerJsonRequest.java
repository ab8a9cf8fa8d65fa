package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.json.JSONObject;

/**
 * The SDK's JSON request to its server as its net controllers build it: {@code builder(context).url(..).params(..)
 * .successListener(..).errorListener(..).method(..).build()}, then {@link #send()} (or {@link #request()}). It is a
 * {@link NetRequest}: the device header goes with it, the answer's envelope code 0 goes to the success listener,
 * another code to the fail listener as a StarbabaServerError.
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

    /** The builder, one name a setting. */
    public static class Builder extends NetRequest.NetRequestBuilder {

        protected Builder(Context context) {
            super(context);
        }

        public Builder url(String url) {
            Url(url);
            return this;
        }

        public Builder params(JSONObject json) {
            Json(json);
            return this;
        }

        public Builder method(int method) {
            Method(method);
            return this;
        }

        public Builder successListener(Response.Listener<JSONObject> listener) {
            Success(listener);
            return this;
        }

        public Builder errorListener(Response.ErrorListener listener) {
            Fail(listener);
            return this;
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
