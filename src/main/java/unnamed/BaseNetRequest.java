package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A request built by a {@link Builder} (url, parameters, success and error listeners) and sent on a Volley queue;
 * each kind builds its own transport request in {@link #buildRequest(String, JSONObject)}.
 *
 * @param <T> the request kind
 * @param <R> what the success listener receives
 */
public abstract class BaseNetRequest<T extends BaseNetRequest<T, R>, R> {
    protected final Context context;
    protected final RequestQueue queue;
    protected final String url;
    /** The request's name in the logs. */
    protected final String label;
    protected final JSONObject params;
    protected final Response.Listener<R> successListener;
    protected final Response.ErrorListener errorListener;

    protected BaseNetRequest(Builder<T, R> builder) {
        this.context = builder.context;
        this.queue = builder.queue;
        this.url = builder.url;
        this.label = getClass().getSimpleName();
        this.params = builder.params;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /** The transport request; stat names the request in the logs. */
    public abstract Request<?> buildRequest(String stat, JSONObject jsonParams);

    /** Puts the request on the queue; the answer goes to the success or the error listener. */
    public void send() {
        queue.add(buildRequest(getClass().getSimpleName(), params));
    }

    public abstract static class Builder<T extends BaseNetRequest<T, R>, R> {
        protected final Context context;
        protected final RequestQueue queue;
        protected String url;
        protected JSONObject params;
        protected Response.Listener<R> successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        public Builder<T, R> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T, R> setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder<T, R> setSuccessListener(Response.Listener<R> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<T, R> setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public abstract T build();
    }
}
