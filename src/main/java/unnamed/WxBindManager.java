/*
 * Binds the profile in a WxUserInfo to the account through WxBindApi and remembers a success in an
 * in-memory flag. bind answers at once with a code -1 result when the profile is null or a bind
 * already succeeded on this instance. Otherwise it parses the API reply into a WxBindResult and
 * turns transport errors into one. The flag is not saved, so each new instance starts unbound.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.json.JSONObject;

public class WxBindManager {

    private boolean bound;

    private final WxBindApi api;

    /**
     * Created lazily with the AppHolder context; the public constructor still allows separate
     * instances, each with its own flag.
     */
    private static WxBindManager instance;

    public WxBindManager(Context context) {
        api = new WxBindApi(context);
        bound = false;
    }

    public static WxBindManager getInstance() {
        if (instance == null) {
            instance = new WxBindManager(AppHolder.getContext());
        }
        return instance;
    }

    private void handleBindResponse(Response.Listener listener, JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);

        WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);
        // Only code 0 marks success and sets the flag; other codes, or a null parse result, reach
        // the listener unchanged.
        if (result != null && result.getCode() == 0) {
            result.setSuccess(true);
            bound = true;
        }

        if (listener != null) {
            listener.onResponse(result);
        }
    }

    public void bind(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        if (userInfo == null) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);

                listener.onResponse(result);
            }
            return;
        }
        // After one successful bind, later calls fail locally without calling the API.
        if (bound) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);

                listener.onResponse(result);
            }
            return;
        }
        api.bindUser(userInfo.getIconUrl(), userInfo.getNickName(), userInfo.getOpenId(), userInfo.getUnionId(),
                response -> handleBindResponse(listener, response),
                error -> {
                    if (listener != null) {
                        WxBindResult result = new WxBindResult();
                        result.setSuccess(false);

                        // The HTTP status becomes the code when a network response exists; for
                        // example, a 500 reply yields code 500.
                        if (error.networkResponse != null) {
                            result.setCode(error.networkResponse.statusCode);
                        }
                        // A code still at 0 becomes -1, so an error result never carries the
                        // success code.
                        if (result.getCode() == 0) {
                            result.setCode(-1);
                        }
                        result.setMsg(error.getMessage());
                        listener.onResponse(result);
                    }

                    // Logged even when no listener was given.
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                }
        );
    }

    /**
     * @return 微信是否绑定
     */
    public boolean isBound() {
        return bound;
    }
}
