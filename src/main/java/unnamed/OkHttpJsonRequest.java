/*
 * Sends a JSON POST through OkHttp and reports the result through Volley-style listeners.
 * buildRequest takes the body from transformJson and the header JSON from transformHearer, and
 * sends that header JSON as one Authorization header. executeRequest enqueues the call and keeps
 * it. The response is gunzipped and parsed: a code equal to mSuccessCode passes the data object to
 * mListener, and anything else goes to the error listener after VolleyErrorConverter.
 * cancelRequest cancels the stored call and drops both listeners, so later callbacks deliver
 * nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础json请求
 */
public final class OkHttpJsonRequest extends NetRequest {


    /**
     * 包装请求参数
     */
    private RequestParams requestParams;
    /**
     * 用于取消请求
     */
    private Call call;

    public OkHttpJsonRequest(RequestParams requestParams) {
        super(requestParams.requestBuilder);
        this.requestParams = requestParams;
    }

    @Override
    public String transformHearer(boolean parseResponsePayload) throws JSONException {
        // Extra headers are merged without overwriting keys already present; for example, header
        // {"a":1} with extras a=2 and b=3 becomes {"a":1,"b":3}. An empty header or null extras
        // returns the header unchanged.
        String header = super.transformHearer(parseResponsePayload);
        Map<String, String> otherHeaderParams = requestParams.extraHeaders;
        if (TextUtils.isEmpty(header) || otherHeaderParams == null) {
            return header;
        }
        JSONObject headerJson = new JSONObject(header);
        for (String key : otherHeaderParams.keySet()) {
            if (!headerJson.has(key)) {
                headerJson.put(key, otherHeaderParams.get(key));
            }
        }
        return headerJson.toString();
    }

    @Override
    public JSONObject transformJson() {
        return super.transformJson();
    }


    private void deliverError(Exception e) {
        if (this.mErrorListener == null) {
            return;
        }
        // The converter may return null, and that error is then dropped silently.
        VolleyError error = VolleyErrorConverter.toVolleyError(e);
        if (error != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private void parseResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            deliverError(new NullPointerException("\u65e0\u54cd\u5e94\u4f53"));
            return;
        }
        // The body is always run through gunzip before parsing, so the server is expected to gzip
        // its replies.
        String decodeString = FileUtils.gunzipToString(body.bytes());
        try {
            JSONObject json = new JSONObject(decodeString);
            // optInt gives 0 when code is missing, so such a reply succeeds only if mSuccessCode
            // is 0.
            int code = json.optInt("code");
            if (code == mSuccessCode) {
                // optJSONObject yields null when data is absent or not an object, and that null is
                // still passed to the listener.
                JSONObject dataJson = json.optJSONObject("data");
                if (this.mListener != null) {
                    this.mListener.onResponse(dataJson);
                }
            } else {
                String msg = json.optString("msg");
                StarbabaServerError starbabaServerError = new StarbabaServerError();
                starbabaServerError.setErrorCode(code);
                starbabaServerError.setMessage(msg);
                deliverError(starbabaServerError);
            }
        } catch (JSONException e) {
            deliverError(e);
        }
    }

    private RequestBody buildRequestBody() {
        return RequestBody.create(MediaType.parse("application/json"), transformJson().toString());
    }


    private Request buildRequest() {
        return new Request.Builder()
                .url(mRequestUrl)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
    }

    private Headers buildHeaders() {
        String headJson = null;
        try {
            headJson = transformHearer(false);
        } catch (JSONException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        // If the header JSON fails to build or is empty, the request is sent with no headers at
        // all.
        if (headJson == null || headJson.isEmpty()) {
            return Headers.of();
        }
        return new Headers.Builder()
                .add("Authorization", headJson)
                .build();
    }


    /**
     * 设置请求成功的监听器
     */
    public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> listener) {
        this.mListener = listener;
    }

    /**
     * 设置错误时执行的监听器
     */
    public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        this.mErrorListener = errorListener;
    }

    /**
     * 让{@link Call}去执行加入队列
     */
    public final void executeRequest() {
        //真正去请求
        call = RemoteRequestHelper.getClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply that arrives after cancellation is ignored.
                if (call.isCanceled()) {
                    return;
                }
                try {
                    parseResponse(response);
                } catch (IOException e) {
                    deliverError(e);
                }
            }
        });
    }

    /**
     * 手动取消请求
     */
    public final void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // Clearing the listeners stops any in-flight parse or failure from delivering, because
        // both delivery paths check for null listeners.
        mErrorListener = null;
        mListener = null;
    }

}
