package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The server calls of the WeChat login: log the WeChat user in, read the logged-in user (or some of its fields).
 * Listeners get the answer's data object. The calls' service and paths are not known here, so they go to the product
 * server's root.
 */
public class WxLoginApi extends BaseNetController {

    public WxLoginApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "";
    }

    public void requestLogin(String avatar, String nickName, String openId, String unionId,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("avatar", avatar);
            body.put("nickName", nickName);
            body.put("openId", openId);
            body.put("unionId", unionId);
        } catch (JSONException ignored) {
            // the keys are fixed strings
        }
        post(body, listener, errorListener);
    }

    public void requestFields(Map<String, String> params, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        post(new JSONObject(params), listener, errorListener);
    }

    public void requestLoginResult(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(new JSONObject(), listener, errorListener);
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(new JSONObject(), listener, errorListener);
    }

    private void post(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl("")).Json(body).Method(Request.Method.POST)
                .Success(envelope -> {
                    JSONObject data = envelope.optJSONObject("data");
                    listener.onResponse(data != null ? data : new JSONObject());
                })
                .Fail(errorListener).build().request();
    }
}
