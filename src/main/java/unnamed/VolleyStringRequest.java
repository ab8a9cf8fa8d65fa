/*
 * Volley-backed request type built through BaseNetRequest.Builder that sends a GET to the
 * configured url and passes on the raw response string. newBuilder binds the builder to the
 * default queue for the context, and build rejects a builder without a url. buildRequest wraps the
 * url in a StringRequest whose two callbacks capture the stat value. Each callback logs the label,
 * url, params, stat and the body or error message when logging is enabled, then forwards to
 * successListener or errorListener if one is set.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public final class VolleyStringRequest extends
        BaseNetRequest<VolleyStringRequest, String> {

    public VolleyStringRequest(BaseNetRequest.Builder<VolleyStringRequest, String> builder) {
        super(builder);
    }

    public static BaseNetRequest.Builder<VolleyStringRequest, String> newBuilder(
            Context context) {
        return new VolleyStringRequest.Builder(context,
                VolleyQueueProvider.getDefaultQueue(context));
    }

    @Override
    public Request<?> buildRequest(final String stat, JSONObject jsonParams) {
        // stat is captured by both callbacks and printed in their log output.
        Response.Listener<String> listener = response -> handleResponse(stat, response);
        Response.ErrorListener errorListener = error -> handleError(stat, error);
        return new StringRequest(Request.Method.GET, url, listener,
                errorListener);
    }

    private void handleResponse(String stat, String response) {
        // The detailed dump is produced only when logging is enabled, so params.toString() and the
        // body string are built only then.
        boolean sLoggerEnabled = LogUtils.isLogEnable();
        if (sLoggerEnabled) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + label);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            // A null params is logged as an empty string, and the body and error lines below use
            // the same guard.
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (params != null
                                                               ? params.toString()
                                                               : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + stat);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null
                                                               ? response.toString()
                                                               : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The raw body is forwarded unchanged. Without a success listener, the response goes no
        // further than the log.
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    private void handleError(String stat, VolleyError error) {
        boolean sLoggerEnabled = LogUtils.isLogEnable();
        // Mirrors handleResponse but logs error.getMessage() in place of the body.
        if (sLoggerEnabled) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + label);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (params != null
                                                               ? params.toString()
                                                               : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + stat);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null
                                                               ? error.getMessage()
                                                               : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Without an error listener, the failure is only logged, and only when logging is on.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Builder tied to a context and a RequestQueue. newBuilder supplies the default queue for the
     * context.
     */
    public static class Builder extends
            BaseNetRequest.Builder<VolleyStringRequest, String> {

        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public VolleyStringRequest build() {
            // A null url fails here at build time, while an empty url passes this check.
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new VolleyStringRequest(this);
        }

    }
}
