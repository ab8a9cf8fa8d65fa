/*
 * Volley JSON request that adds a device-info header, a no-retry timeout, optional decryption of
 * the reply and checks on the reply envelope. parseNetworkResponse turns the raw bytes into a
 * JSONObject, decoding and decrypting them when a marker header asks for it. deliverResponse then
 * checks either a nested status object or a top-level flag, and sends the object to the listener
 * or a server error to the error listener. url and requestBody are kept for logging.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.obraren.tool.network.volley.CommonServerError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyJsonRequest extends JsonObjectRequest {
    /**
     * 数据请求成功信号
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * 是否使用另一种内容类型
     */
    private boolean altContentType = false;
    /**
     * 应用上下文
     */
    private Context context;
    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求参数/内容
     */
    private String requestBody;

    /**
     * POST请求
     * @param url JSON格式请求地址
     * @param jsonRequest 参数内容
     * @param listener 返回结果接收者句柄
     * @param errorListener 出错句柄
     */
    public VolleyJsonRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        // Calls toString on jsonRequest, so this constructor needs a non-null body.
        this.requestBody = jsonRequest.toString();
        initConfig();
    }

    /**
     *
     * @param method GET/POST/DELETE/PUT
     * @param url 请求地址
     * @param jsonRequest 参数内容(无则为null)
     * @param listener 返回结果接收者句柄
     * @param errorListener 出错句柄
     */
    public VolleyJsonRequest(int method, String url, @Nullable JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // A null body stays null; requestBody is only logged and passed on to buildServerError.
        this.requestBody = jsonRequest != null ? jsonRequest.toString() : null;
        initConfig();
    }

    /**
     * 初始化(默认动作，时间，尝试次数都)
     */
    private void initConfig() {
        // Context comes from the app-wide CommonApp so getHeaders can build device info; the retry
        // policy gives a 10000 ms timeout with zero retries, so one timeout fails the request.
        context = CommonApp.get().getContext();

        //设置超时时间
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    @Override
    public void deliverResponse(JSONObject response) {
        DebugLogger.d(StringDecoder.decode(""), StringDecoder.decode("") +  url + StringDecoder.decode("") + requestBody + "\n" + " "+response.toString());
        try {
            JSONObject jsonObject = response;
            // Two reply formats are accepted: one with a status object holding return and business
            // codes, and one with a top-level boolean flag.
            JSONObject statusObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (statusObject != null) {
                //存在状态对象时，需要进一步校验返回码
                int retCode = statusObject.optInt(StringDecoder.decode(""));
                final int bizCode = statusObject.optInt(StringDecoder.decode(""), 0);
                DebugLogger.d(StringDecoder.decode(""), url);
                DebugLogger.d(StringDecoder.decode(""), requestBody);
                DebugLogger.d(StringDecoder.decode(""), response.toString());
                // Both codes must match: retCode 1 with bizCode 0 succeeds, while retCode 1 with
                // bizCode 4 becomes a server error. A missing bizCode reads as 0, but a missing
                // retCode also reads as 0 and fails.
                if (retCode == SUCCESS_CODE && bizCode == 0) {
                    super.deliverResponse(response);
                } else { //异常报错
                    // Calls super.deliverError directly, so the log line in this class's
                    // deliverError does not run for envelope failures.
                    super.deliverError(buildServerError(url, requestBody, response, statusObject, retCode));
                }
            } else {
                // A missing flag reads as false and takes the error path.
                boolean success = response.optBoolean(StringDecoder.decode(""));
                if (success) {
                    super.deliverResponse(response);
                } else {
                    int messageCode = response.optInt(StringDecoder.decode(""));
                    int errorCode = response.optInt(StringDecoder.decode(""));
                    String message = response.optString(StringDecoder.decode(""));
                    CommonServerError error = new CommonServerError(response.toString());
                    error.setErrorCode(messageCode);
                    // The final error code is errorCode, or messageCode when errorCode is 0;
                    // messageCode 5 with errorCode 0 gives 5.
                    error.setErrorCode((errorCode == 0 ? messageCode : errorCode));
                    error.setMessage(message);
                    super.deliverError(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // super.deliverResponse runs the listener inside this try, so an exception thrown by
            // the listener also becomes a ParseError for the error listener.
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * 设置是否使用另一种内容类型(默认为false)
     *
     * @param isUse true:使用 false:不使用
     */
    public void setAltContentType(boolean isUse) {
        this.altContentType = isUse;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        DebugLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage() + "   " + url);
    }

    @Override
    public String getBodyContentType() {
        if (altContentType) {
            return StringDecoder.decode("") + getParamsEncoding();
        } else {
            return StringDecoder.decode("") + getParamsEncoding();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map on each call, holding only the device-info header.
        Map<String, String> headerMap = new HashMap<>();

        ///////////////////////////////////////
        //请求头部，然后请求体才是JSON参数
        ///////////////////////////////////////
        JSONObject header = DeviceReportBuilder.buildDeviceInfo(context);
        String headerString = header.toString();
        boolean logState = DebuggableBuild.isEnabled();
        // The header is logged only when DebuggableBuild.isEnabled returns true.
        if (logState) {
            LogUtils.log(StringDecoder.decode("") + headerString);
        }
        headerMap.put(StringDecoder.decode(""), headerString);
        return headerMap;
    }

    /**
     * 创建服务器请求异常
     *
     * @param api      请求接口
     * @param params   请求参数
     * @param response JSON响应内容
     * @param statusObject JSON响应内容中的状态对象
     * @param errorCode 返回码
     * @return 服务器异常
     */
    public static CommonServerErrorEx buildServerError(String api, final String params, final JSONObject response, JSONObject statusObject, int errorCode) {
        // Static, so other code can build the same error; it reads the business code and message
        // from statusObject and keeps the caller's code as the status.
        int bizCode = statusObject.optInt(StringDecoder.decode(""));
        final String errMsg = statusObject.optString(StringDecoder.decode(""));
        // 业务码为4时在主线程提示消息
        if (bizCode == 4) {
            // MainThreadExecutor posts the toast to the main thread; errMsg is final so the
            // Runnable can capture it.
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingleToast(AppHolder.getApplication(), errMsg);
                }
            });
        }
        CommonServerErrorEx serverError = new CommonServerErrorEx(StringDecoder.decode("")
                + statusObject.toString());
        // Status holds the code passed in (retCode from deliverResponse), and errorCode holds the
        // business code.
        serverError.setStatus(errorCode);
        serverError.setErrorCode(bizCode);
        serverError.setMessage(errMsg);
        return serverError;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Volley runs this on a worker thread before deliverResponse, so decryption and JSON
            // parsing stay off the main thread.
            String data = BitmapSaver.bytesToString(response.data);
            Map<String, String> headers = response.headers;
            if (headers != null && headers.get(StringDecoder.decode("")) != null) {
                String headerValue = response.headers.get(StringDecoder.decode(""));
                // The body is treated as Base64 and decrypted with a key from StringDecoder only
                // when the marker header is present and starts with the decoded prefix; otherwise
                // the text is parsed as it is.
                if (headerValue.startsWith(StringDecoder.decode(""))) {
                    byte[] decodedData = DataCipher.decrypt(Base64.decode(data.getBytes(), Base64.DEFAULT), StringDecoder.decode("").getBytes());
                    data = new String(decodedData);
                }
            }
            JSONObject jsonObject = new JSONObject(data);
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including invalid JSON after decryption, is returned as a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}
