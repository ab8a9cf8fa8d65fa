package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import org.json.JSONObject;

/**
 * A Volley JSON request to the product server that reads its envelope {@code {"code":..,"msg":..,"data":..}}: the
 * success code hands the envelope to the listener, any other code goes to the error listener as a
 * {@link StarbabaServerError} with the server's code and message.
 */
public class CodeCheckingJsonRequest extends JsonObjectRequest {
    private final int successCode;

    public CodeCheckingJsonRequest(int method, String url, JSONObject jsonRequest, String tag,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                              int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.successCode = successCode;
        setTag(tag);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        int code = response == null ? successCode : response.optInt("code", successCode);
        if (code == successCode) {
            super.deliverResponse(response);
        } else {
            deliverError(new StarbabaServerError(code, response.optString("msg")));
        }
    }
}
