/*
 * Sends a Volley JSON request whose headers carry one JSON block of basic report parameters merged
 * with the caller's extras, and decides success from a boolean flag in the body instead of from
 * the HTTP status alone. Volley asks getHeaders before sending and later passes the parsed body to
 * deliverResponse, which either hands it to the listener or builds a CommonServerError and routes
 * it to deliverError. deliverError notifies the error listener and then logs when NetworkGate is
 * enabled.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.volley.CommonServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonServerJsonRequest extends JsonObjectRequest {

    /**
     * Caller extras, may be null; merged into the basic-params JSON, so an extra with the same
     * name as a basic parameter overwrites it.
     */
    private final HashMap<String, String> headers;
    private String url;
    private JSONObject requestBody;

    /**
     * @param method        请求方法 GET POST PUT..
     * @param url           接口地址
     * @param jsonRequest   requestBody
     * @param headers       请求的额外header参数,可以为空
     * @param listener      请求成功的回调
     * @param errorListener 请求失败的回调
     */
    public CommonServerJsonRequest(int method,
                              String url,
                              JSONObject jsonRequest,
                              HashMap<String, String> headers,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.requestBody = jsonRequest;
        setDefaultRetryPolicy();
    }

    /**
     * Called from the constructor so each instance starts with a single attempt; a caller can
     * still replace it with setRetryPolicy afterwards.
     */
    private void setDefaultRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(
                /** 超时时间: 单位毫秒, 10秒 **/
                10000,
                /** 重试次数: 0次 **/
                0,
                /** 退避乘数 **/
                0.0f
        ));
    }

    @Override
    public void deliverResponse(JSONObject response) {
        if (NetworkGate.isEnabled()) {
            DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""
            ) + this.url);
            if (this.requestBody != null) {
                DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""
                ) + this.requestBody.toString());
            }
            DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""
            ) + response.toString());
        }

        // optBoolean yields false when the flag is missing or not boolean, so a body without it is
        // treated as a failure.
        boolean success = response.optBoolean(StringDecoder.decode(""
        ));
        if (success) {
            // 业务成功
            super.deliverResponse(response);
        } else {
            // 业务异常
            int code = response.optInt(StringDecoder.decode(""
            ));
            int businessCode = response.optInt(StringDecoder.decode(""
            ));
            String msg = response.optString(StringDecoder.decode(""
            ));
            CommonServerError serverError = new CommonServerError(response.toString());
            serverError.setCode(code);
            // A nonzero business code wins: code 500 with businessCode 0 gives error code 500,
            // while businessCode 1002 gives 1002.
            serverError.setErrorCode(businessCode != 0 ? businessCode : code);
            // 提示用户
            serverError.setToastMsg(msg);
            deliverError(serverError);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener runs first; the log line is built only after it returns.
        super.deliverError(error);
        if (NetworkGate.isEnabled()) {
            String message = String.format(StringDecoder.decode(""
                    ), url, headers, error.toString());
            DebugLogger.log(StringDecoder.decode(""
            ), message);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // When basic parameters cannot be built, the request is failed, cancelled and given an
        // empty header map.
        JSONObject basicParamJson = ReportParams.buildBasicParams(Utils.getApp());
        if (basicParamJson == null) {
            deliverError(new VolleyError(StringDecoder.decode(""
            )));
            cancel();
            return new HashMap<>();
        }
        // Extras go inside the JSON, not as separate HTTP headers; a key JSONObject rejects is
        // printed and skipped.
        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    basicParamJson.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        HashMap<String, String> head = new HashMap<>();
        String jsonValue = basicParamJson.toString();

        if (NetworkGate.isEnabled()) {
            DebugLogger.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""
                    ) + jsonValue
            );
        }

        // The merged JSON is sent as the value of one header.
        head.put(StringDecoder.decode(""
        ), jsonValue);
        return head;
    }
}
