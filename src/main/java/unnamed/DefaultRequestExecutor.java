package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a {@link RequestData} with Volley: a POST whose body is the parameters as JSON. The reply is read as JSON; an
 * object with a "code" is an envelope {code, msg, data} (code 0 or 200 is success, data is the payload), anything
 * else is the payload itself. The payload is converted to the type the {@link IResponse} was declared with.
 */
public class DefaultRequestExecutor implements ConfigRequester {

    private static final int TIMEOUT_MS = 10000;

    private final Context context;
    private final Object tag = new Object();
    private RequestListener commonSettings;

    public DefaultRequestExecutor(Application application) {
        this.context = application != null ? application : AppContext.get();
    }

    @Override
    public void setListener(RequestListener listener) {
        this.commonSettings = listener;
    }

    @Override
    public <T> BaseRequestApi sendRequest(RequestData requestData, IResponse<T> response) {
        JSONObject body = new JSONObject();
        try {
            RequestListener common = commonSettings;
            if (common != null && common.getParams() != null) {
                for (Map.Entry<String, String> e : common.getParams().entrySet()) {
                    body.put(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, Object> e : requestData.getParams().entrySet()) {
                body.put(e.getKey(), JSONObject.wrap(e.getValue()));
            }
        } catch (Exception e) {
            deliverFailure(response, "-1", e.toString());
            return () -> { };
        }
        final JsonBodyRequest request = new JsonBodyRequest(resolveUrl(requestData.getUrl()), body.toString(),
                requestData.getHeaders(),
                text -> deliver(text, response),
                error -> deliverFailure(response, errorCode(error), errorMessage(error)));
        request.setTag(tag);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue().add(request);
        return request::cancel;
    }

    /** Cancels every request this sender still has running. */
    @Override
    public void cancel() {
        queue().cancelAll(tag);
    }

    private RequestQueue queue() {
        return VolleyQueueProvider.getQueue(context);
    }

    private String resolveUrl(String url) {
        RequestListener common = commonSettings;
        if (url != null && !url.contains("://") && common != null && !TextUtils.isEmpty(common.getUrl())) {
            return common.getUrl() + url;
        }
        return url;
    }

    private static <T> void deliver(String text, IResponse<T> response) {
        if (response == null) {
            return;
        }
        T data;
        try {
            Object payload = parse(text);
            if (payload instanceof com.alibaba.fastjson.JSONObject
                    && ((com.alibaba.fastjson.JSONObject) payload).containsKey("code")) {
                com.alibaba.fastjson.JSONObject envelope = (com.alibaba.fastjson.JSONObject) payload;
                String code = envelope.getString("code");
                if (!"0".equals(code) && !"200".equals(code)) {
                    response.onFailure(code, envelope.getString("msg"));
                    return;
                }
                payload = envelope.get("data");
            }
            data = convert(payload, dataType(response));
        } catch (Exception e) {
            response.onFailure("-1", e.toString());
            return;
        }
        response.onSuccess(data);
    }

    private static Object parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parse(text);
        } catch (Exception notJson) {
            return text;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object payload, Type type) throws Exception {
        if (payload == null || type == Object.class) {
            return (T) payload;
        }
        if (type == String.class) {
            return (T) (payload instanceof String ? payload : JSON.toJSONString(payload));
        }
        if (type == JSONObject.class) {
            return (T) new JSONObject(JSON.toJSONString(payload));
        }
        return JSON.parseObject(JSON.toJSONString(payload), type);
    }

    /** The T of the IResponse&lt;T&gt; the callback's class implements; Object when it can't be told. */
    private static Type dataType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return (arg instanceof Class || arg instanceof ParameterizedType) ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }

    private static <T> void deliverFailure(IResponse<T> response, String code, String msg) {
        if (response != null) {
            response.onFailure(code, msg);
        }
    }

    private static String errorCode(VolleyError error) {
        return error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "-1";
    }

    private static String errorMessage(VolleyError error) {
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }

    /** A POST with a JSON body whose reply is read as text (UTF-8 unless the server names another charset). */
    static class JsonBodyRequest extends Request<String> {
        private final String body;
        private final Map<String, String> headers;
        private final Response.Listener<String> listener;

        JsonBodyRequest(String url, String body, Map<String, String> headers,
                        Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.body = body;
            this.headers = new LinkedHashMap<>(headers);
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers.isEmpty() ? new HashMap<>() : headers;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String text;
            try {
                text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (Exception e) {
                text = new String(response.data, StandardCharsets.UTF_8);
            }
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            listener.onResponse(response);
        }
    }
}
