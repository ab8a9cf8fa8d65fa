package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CodeCheckingJsonRequest;
import unnamed.VolleyQueueProvider;

/**
 * A JSON request to the SDK's server, built with {@link #requestBuilder(Context)} and sent on the app's Volley queue.
 * The server answers an envelope {@code {"code":..,"msg":..,"data":..}}: a code equal to the request's success code
 * (0 unless set) hands the whole envelope to the success listener, any other code ends in the fail listener with a
 * {@link StarbabaServerError}. Subclasses (JsonNetRequest, OkHttpJsonRequest) build their own transport request.
 */
public class NetRequest {
    protected final Context mContext;
    protected String mRequestUrl;
    protected int mMethod;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected int mSuccessCode;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;

    public NetRequest(NetRequestBuilder builder) {
        this.mContext = builder.context;
        this.mRequestUrl = builder.url;
        this.mMethod = builder.method;
        this.mRequestData = builder.json;
        this.mRequestArray = builder.jsonArray;
        this.mSuccessCode = builder.successCode;
        this.mDefaultRetryPolicy = builder.retryPolicy;
        this.mListener = builder.success;
        this.mErrorListener = builder.fail;
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        return new NetRequestBuilder(context);
    }

    /** The body sent: the request's JSON (an empty object when none was given). */
    public JSONObject transformJson() {
        return mRequestData != null ? mRequestData : new JSONObject();
    }

    /** The common header: the device/app parameters of {@link NetSeverUtils#getPheadJson(Context)}. */
    public String transformHearer(boolean parseResponsePayload) throws JSONException {
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        return phead == null ? "" : phead.toString();
    }

    /** The transport request; by default a Volley JSON request that unwraps the server's envelope. */
    public Request<?> createRequest(String tag, JSONObject requestData) {
        CodeCheckingJsonRequest request = new CodeCheckingJsonRequest(mMethod, mRequestUrl, requestData, tag,
                response -> {
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                },
                error -> {
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                }, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        }
        return request;
    }

    /** Puts the request on the queue; the answer goes to the success or the fail listener. */
    public void request() {
        String tag = getClass().getSimpleName();
        Request<?> request = createRequest(tag, transformJson());
        VolleyQueueProvider.getDefaultQueue(mContext).add(request);
    }

    public static class NetRequestBuilder {
        private final Context context;
        private String url;
        private int method = Request.Method.POST;
        private JSONObject json;
        private JSONArray jsonArray;
        private int successCode;
        private DefaultRetryPolicy retryPolicy;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        protected NetRequestBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
