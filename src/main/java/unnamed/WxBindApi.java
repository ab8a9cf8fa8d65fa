package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server call that binds a WeChat user (avatar, nickname, open id, union id) to the app's account. The call's
 * service and path are not known here, so it goes to the product server's root.
 */
public class WxBindApi extends BaseNetController {

    public WxBindApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "";
    }

    public void bindUser(String iconUrl, String nickName, String openId, String unionId,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("iconUrl", iconUrl);
            body.put("nickName", nickName);
            body.put("openId", openId);
            body.put("unionId", unionId);
        } catch (JSONException ignored) {
            // the keys are fixed strings
        }
        requestBuilder().Url(getUrl("")).Json(body).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }
}
