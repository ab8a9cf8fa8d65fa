/*
 * A Volley JSON request configured through a fluent Builder, which feeds NetRequest's builder and
 * also keeps two listeners locally. createRequest wraps the method, URL, body and success code in
 * a CodeCheckingJsonRequest whose callbacks go through deliverSuccess and deliverError. Each of
 * those logs the request, then forwards to mListener or mErrorListener. The mListener set in the
 * constructor first gives the cached-response listener whatever transformJson last stored, then
 * gives the response listener the raw response.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonNetRequest extends NetRequest {

    private final Response.Listener<JSONObject> responseListener;
    private final Response.Listener<JSONObject> cachedResponseListener;
    /**
     * Last result of transformJson. It stays null until that method runs, so the cached listener
     * can receive null.
     */
    private JSONObject responseData;

    public static class Builder {

        /**
         * Every setter except the two listener setters writes straight into this NetRequest
         * builder.
         */
        private final NetRequest.NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> cachedResponseListener;

        public Builder(Context context) {
            this.requestBuilder = NetRequest.requestBuilder(context);
        }

        public Builder setUrl(String url) {
            requestBuilder.Url(url);
            return this;
        }


        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.retryPolicy(retryPolicy);
            return this;
        }

        public Builder setMethod(int method) {
            requestBuilder.Method(method);
            return this;
        }

        public Builder setSuccessCode(int code) {
            requestBuilder.SuccessCode(code);
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            requestBuilder.Fail(listener);
            return this;
        }

        public Builder setResponseListener(Response.Listener<JSONObject> listener) {
            responseListener = listener;
            return this;
        }

        public Builder setCachedResponseListener(Response.Listener<JSONObject> listener) {
            cachedResponseListener = listener;
            return this;
        }

        public Builder setJson(JSONObject json) {
            requestBuilder.Json(json);
            return this;
        }

        public Builder setJsonArray(JSONArray jsonArray) {
            requestBuilder.JsonArray(jsonArray);
            return this;
        }

        /**
         * Each call passes this builder's current state to a new request.
         */
        public JsonNetRequest build() {
            return new JsonNetRequest(this);
        }
    }

    public JsonNetRequest(Builder builder) {
        // The listeners are copied into final fields before mListener is created, and mListener's
        // callback reads them.
        super(builder.requestBuilder);
        this.responseListener = builder.responseListener;
        this.cachedResponseListener = builder.cachedResponseListener;
        // Hands the transformed data and the raw response to the builder's listeners
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both listeners are optional. The cached listener runs first and receives
                // responseData, not the response argument.
                if (cachedResponseListener != null) {
                    cachedResponseListener.onResponse(responseData);
                }
                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
            }
        };
    }

    @Override
    public JSONObject transformJson() {
        // Keeps the transformed JSON so mListener can later hand it to the cached listener.
        responseData = super.transformJson();
        return responseData;
    }

    @Override
    public Request<?> createRequest(final String tag, JSONObject requestData) {

        // Method, URL and success code come from fields filled through NetRequest's builder. The
        // tag is captured so both callbacks can log it.
        final CodeCheckingJsonRequest jsonObjectRequest = new CodeCheckingJsonRequest(mMethod, mRequestUrl, requestData, tag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverSuccess(tag, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(tag, error);
            }
        }, mSuccessCode);

        // 已下是默认的重试策略

        if (mDefaultRetryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Volley's DefaultRetryPolicy arguments here mean a 30-second initial timeout, zero
            // retries and a backoff multiplier of 1.0.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }


        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);

        // When an array body was set, it is logged in preference to the object body. A null object
        // body logs as an empty suffix.
        if (mRequestArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        // Returns the configured request without adding it to any queue.
        return jsonObjectRequest;
    }

    private void deliverSuccess(String tag, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        // Forwarding happens only after logging. mListener, assigned in the constructor, then runs
        // the cached and response listeners.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    private void deliverError(String tag, VolleyError error) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        // When mErrorListener is null, the error is only logged.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
