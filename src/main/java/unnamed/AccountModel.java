package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account server's calls: binding a WeChat account and syncing the WeChat user to the account.
 */
public final class AccountModel {
    static final String BIND_WECHAT_PATH = "/api/account/bindWechat";
    static final String SYNC_USER_PATH = "/api/account/wechatLogin";

    private static final AccountModel INSTANCE = new AccountModel();

    private AccountModel() {
    }

    public static AccountModel getInstance() {
        return INSTANCE;
    }

    public void bindWechat(WechatUserInfo info, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        post(BIND_WECHAT_PATH, body(info), listener, errorListener);
    }

    public void syncUser(WechatUserInfo info, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        post(SYNC_USER_PATH, body(info), listener, errorListener);
    }

    private static JSONObject body(WechatUserInfo info) {
        JSONObject body = new JSONObject();
        try {
            body.put("openId", info.openId);
            body.put("unionId", info.unionId);
            body.put("nickName", info.name);
            body.put("headImgUrl", info.headImgUrl);
            body.put("accessToken", info.accessToken);
        } catch (JSONException ignored) {
        }
        return body;
    }

    private static void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, HostProvider.getHost() + path, body,
                listener, errorListener);
        VolleyQueueProvider.getQueue(CommonApp.getInstance().getContext()).add(request);
    }
}
