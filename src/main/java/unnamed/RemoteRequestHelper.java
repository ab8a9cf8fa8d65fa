/*
 * Sends JSON POST requests through one shared OkHttp client and hands each outcome to Volley-style
 * listeners on the UI thread. postJson builds a signed header JSON, wraps params under a single
 * key, encrypts that body and enqueues the call. Its callback decrypts the reply, branches on the
 * reply's code field, and reports to either the success or the error listener. Each delivery first
 * logs method, URL, header text and payload through the verbose logger when logging is on.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

// 公共网络请求，请求头与请求体加密，请求结束时打印日志
public class RemoteRequestHelper {

    /**
     * Tag used for every verbose log line written here.
     */
    public static final String TAG = StringDecoder.decode("");

    /**
     * Built by the first getClient call and reused for all later requests.
     */
    private static OkHttpClient client;

    /**
     * Writes nothing unless verbose logging is enabled; it then prints the request's method and
     * URL, both payloads, and the exception message.
     */
    private static void logFailureDetails(@NonNull Call call, String jsonString, JSONObject headers, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            // From postJson this argument receives the request params, not headers, and prints as
            // empty text when params is null.
            LogUtils.logv(TAG, StringDecoder.decode("") + (headers == null ? "" : headers.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + jsonString);
            LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Same layout as the failure log, but prints the parsed reply where the failure log prints an
     * exception message.
     */
    private static void logSuccessDetails(@NonNull Call call, String jsonString, JSONObject headers, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (headers == null ? "" : headers.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + jsonString);
            LogUtils.logv(TAG, StringDecoder.decode("") + response);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }


    /**
     * Connect timeout is 30 seconds, events go to the factory from ListenerFactoryProvider, and
     * OkHttp retries when a connection fails.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(ListenerFactoryProvider.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Thin public entry used by the callback lambdas, which run on the UI thread.
     */
    public static void logFailure(Call call, String s, JSONObject params, Exception exception) {
            logFailureDetails(call,s,params,exception);
    }


    public static void logSuccess(Call call, String s, JSONObject params, JSONObject response) {
        logSuccessDetails(call,s,params,response);
    }

    public static void postJson(Context context, String url, final JSONObject params, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        JSONObject pHeadNewJson = NetSeverUtils.getPheadJson(context);

        // 请求头中加入时间戳及据此计算的签名
        try {
            // The timestamp goes in before signing, so the signature covers it, and the sign is
            // added afterwards; a JSONException is swallowed, so the header can be sent without
            // one or both fields.
            pHeadNewJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.signHeader(pHeadNewJson);
            pHeadNewJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {

        }
        // Kept as a final string so the asynchronous callbacks can log exactly the header that was
        // sent.
        final String pheadInfo = pHeadNewJson.toString();

        Headers.Builder headBuilder = new Headers.Builder();
        // OkHttp's plain add rejects non-ASCII header values; this variant accepts them, so header
        // JSON with such characters still goes out.
        headBuilder.addUnsafeNonAscii(StringDecoder.decode(""), pheadInfo);
        Request.Builder builder = new Request.Builder().url(url).headers(headBuilder.build());

        // With null params no body is attached, and OkHttp's builder then sends a GET to the same
        // URL.
        if (params != null) {
            JSONObject holeParams = new JSONObject();

            try {
                // The caller's params are nested under a single key, and the whole wrapper, not
                // params alone, is encrypted.
                holeParams.put(StringDecoder.decode(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptBody(holeParams.toString()));
            builder.post(body);
        }
        final Request request = builder.build();
        // enqueue returns at once; the callbacks run on an OkHttp worker thread, which is why each
        // delivery is posted to the UI thread.
        RemoteRequestHelper.getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                // With no error listener the failure is neither logged nor reported.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        RemoteRequestHelper.logFailure(call, pheadInfo, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    final ResponseBody body = response.body();
                    if (body != null) {
                        // The whole body is read as text and decrypted before it is parsed as
                        // JSON.
                        String data = body.string();
                        data = EncodeUtils.decryptBody(data);

                        final JSONObject responseObj = new JSONObject(data);
                        // optInt yields 0 when the field is missing or not numeric, so a reply
                        // lacking it counts as success; for example, a decrypted reply of {"x":1}
                        // reaches the success branch.
                        int code = responseObj.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    RemoteRequestHelper.logSuccess(call, pheadInfo, params, responseObj);
                                    // optJSONObject gives null when the key is absent or not an
                                    // object, so the listener can receive null.
                                    listener.onResponse(responseObj.optJSONObject(StringDecoder.decode("")));
                                });
                            }
                        } else {
                            // A non-zero code becomes a server error carrying that code and the
                            // reply's message, and it is logged through the success logger because
                            // a reply did arrive.
                            String message = responseObj.optString(StringDecoder.decode(""));
                            StarbabaServerError serverError = new StarbabaServerError();
                            serverError.setErrorCode(code);
                            serverError.setMessage(message);

                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    RemoteRequestHelper.logSuccess(call, pheadInfo, params, responseObj);
                                    errorListener.onErrorResponse(serverError);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping this exception, with
                        // the stack trace copied from it.
                        final NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                        VolleyError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());

                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                RemoteRequestHelper.logFailure(call, pheadInfo, params, e);
                                errorListener.onErrorResponse(error);
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }

                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            RemoteRequestHelper.logFailure(call, pheadInfo, params, e);
                            errorListener.onErrorResponse(error);
                        });
                    }
                }
            }
        });
    }
}
