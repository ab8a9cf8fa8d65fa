/*
 * Volley JSON request whose response body is gunzipped before parsing and whose result is
 * unwrapped from a status envelope. parseNetworkResponse turns the compressed bytes into a
 * JSONObject; deliverResponse then compares its status field with the expected code and either
 * passes the inner object to the listener or raises a StarbabaServerError carrying the code and
 * message. A non-empty token is sent as the only request header, after one field is stripped from
 * it when it parses as JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GzipServerJsonRequest extends JsonObjectRequest {
    public static final int CODE_OK = 0;

    public static final int CODE_FAIL_1 = -1;
    public static final int CODE_FAIL_2 = -2;
    public static final int CODE_FAIL_3 = -3;
    public static final int CODE_FAIL_4 = -4;


    private String token;

    private int expectedCode = CODE_OK;

    public GzipServerJsonRequest(int method, String url, JSONObject jsonRequest, String token,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, token, listener, errorListener, CODE_OK);
    }

    public GzipServerJsonRequest(int method, String url, JSONObject jsonRequest, String token,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int expectedCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = token;
        // If the token is JSON containing the decoded field, that field is removed and the
        // re-serialised object is sent instead; a token that is not JSON fails to parse and is
        // kept unchanged.
        try {
            JSONObject object = new JSONObject(token);
            if (object.has(StringDecoder.decode(""))) {
                object.remove(StringDecoder.decode(""));
                this.token = object.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.expectedCode = expectedCode;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);

        try {
            // optInt gives 0 for a missing or non-numeric field, so with the default expectedCode
            // of 0 an envelope lacking the field is taken as success.
            int code = response.optInt(StringDecoder.decode(""));
            if (code == expectedCode) {
                // Only the nested object reaches the listener; optJSONObject yields null when that
                // field is absent or not an object.
                response = response.optJSONObject(StringDecoder.decode(""));
                super.deliverResponse(response);
            } else {
                String errorMsg = response.optString(StringDecoder.decode(""));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(errorMsg);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }


    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map holds only the token header, replacing whatever the superclass would have
        // supplied.
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, String> headers = new HashMap<String, String>();
            String headerKey = StringDecoder.decode("");
            String headerVal = token;
            headers.put(headerKey, headerVal);
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] responseData = response.data;
            // The body must be gzip data holding JSON text; a failure to unzip or parse becomes a
            // ParseError response.
            String unzipStr = FileUtils.gunzipToString(responseData);
            JSONObject json = new JSONObject(unzipStr);
            return com.android.volley.Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
