/*
 * Keeps an in-memory WeChat login session: the parsed user result, WeChat and Ali bind flags, and
 * server and local times persisted in MMKV. Requests go through `WxLoginApi`, and their responses
 * update that state before reaching listeners. `fetchLoginResult` merges concurrent callers: the
 * first starts a request and later ones queue in the copy-on-write listener lists until a dispatch
 * method notifies and clears them. Field queries require a login result to be present first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 微信登录管理器
 */
public class WxLoginManager {

    /**
     * The store name and keys are decoded once at class load. `saveServerTime` and `saveLocalTime`
     * write with them.
     */
    private static final String cacheStoreName = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String localTimeKey = StringDecoder.decode("");

    /**
     * Both times are restored from MMKV in the constructor, and MMKV's `decodeLong` yields 0 when
     * a key is absent.
     */
    private long serverTime;

    private long localTime;

    /**
     * Non-empty lists mark a login-result request in flight. Copy-on-write lists let dispatch
     * iterate a snapshot while new callers add themselves.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    private final WxLoginApi controller;

    private WxUserLoginResult loginResult;
    //是否绑定微信
    private boolean weixinBound;
    //是否绑定阿里
    private boolean aliBound;


    /**
     * Creates the API wrapper and restores the persisted times, so `getEffectiveTime` works before
     * any request completes.
     */
    public WxLoginManager(Context context) {
        controller = new WxLoginApi(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = MmkvHelper.getMmkv(StringDecoder.decode(""));
        serverTime = mmkv.decodeLong(StringDecoder.decode(""));
        localTime = mmkv.decodeLong(StringDecoder.decode(""));
    }


    /**
     * 保存返回的微信用户信息
     */
    private void handleUserInfo(JSONObject data) {

        // Used by `requestWxLogin`. `weixinBound` can only be raised to true here, never reset.
        LogUtils.logi(null, StringDecoder.decode("")+data);

        //微信用户信息
        loginResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);

        //保存服务器时间
        saveServerTime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
    }

    /**
     * 保存返回的微信用户信息并通知监听器
     */
    private void handleUserInfoAndNotify(Response.Listener listener, JSONObject data) {

        // Same state update as `handleUserInfo`, then passes the parsed result to the caller's
        // listener when one is given.
        LogUtils.logi(null, StringDecoder.decode("")+data);

        //微信用户信息
        loginResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);

        //保存服务器时间
        saveServerTime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }

        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }


    /**
     * 保存登录信息，并把结果分发给等待中的监听器
     */
    private void dispatchLoginSuccess(JSONObject data) {
        // Unlike the other handlers, this one overwrites both bind flags, so they can turn false.
        // It also records a positive privacy result and stores the current timestamp before saving
        // server time.
        loginResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);

        if (loginResult != null) {
            UserSettings.getInstance().onPrivacyResult(true);
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();

            DateUtils.saveTimeStamp(loginResult.getCurrentTimeStamp());

            //保存服务器时间
            saveServerTime(loginResult.getCtime());
        }

        // Every queued listener gets the same result object, which is null if parsing produced
        // nothing.
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // Clearing both lists ends the in-flight state, so the next `fetchLoginResult` with no
        // cached result starts a new request.
        successListeners.clear();
        errorListeners.clear();
    }

    private void dispatchLoginError(VolleyError e) {
        // On failure, the privacy result is recorded as false and only error listeners are told;
        // the lists are then cleared so a later call retries.
        UserSettings.getInstance().onPrivacyResult(false);

        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(e);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * 保存服务器时间
     */
    private void saveServerTime(long ctime) {

        // A zero `ctime` is ignored, so a reply without one keeps the previous stored server time.
        if (ctime == 0) {
            return;
        }

        serverTime = ctime;
        MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
        mmkv.encode(ctimeKey, serverTime);
    }

    /**
     * 以 field 为参数发起字段请求，未登录时直接回调错误
     */
    public void fetchField(String field, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // Before any login result exists, the error listener is called synchronously, so it must
        // not be null; no request is made.
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(""), field);

        controller.requestFields(params, listener, errorListener);
    }

    /**
     * 上报微信用户基本信息到服务器
     */
    public void requestWxLogin(String avatar, String nick, String openId, String unionId) {

        // Skipped once WeChat is bound. The reply only updates internal state and has no caller
        // callback.
        if (weixinBound) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }

        controller.requestLogin(
                avatar,
                nick,
                openId,
                unionId,
                data -> handleUserInfo(data),
                error -> LogUtils.loge(null, StringDecoder.decode("") + error.getMessage())
        );
    }

    /**
     * 上报微信用户基本信息到服务器
     *
     * @param userResult 所有微信信息 包含头像 昵称 openId unionId
     */
    public void loginWithWxResult(WxLoginResult userResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {

        // A null result fails at once. A missing user info still logs in, with empty nickname and
        // avatar.
        if (userResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }

        String nick = "";
        String avatar = "";
        WxLoginResult.UserInfo userInfo = userResult.getUserInfo();
        if (userInfo != null) {
            nick = userInfo.getNickName();
            avatar = userInfo.getIconUrl();
        }

        controller.requestLogin(
                avatar, nick,
                userResult.getOpenId(), userResult.getUnionId(),
                data -> handleUserInfoAndNotify(listener, data),
                error -> {
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
    }

    /**
     * A positive local time takes precedence, e.g. local 0 and server 5000 gives 5000. The result
     * is 0 when neither is stored.
     */
    public long getEffectiveTime() {
        if (localTime > 0) {
            return localTime;
        } else {
            return serverTime;
        }
    }

    /**
     * @return 返回微信用户登录信息
     */
    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * 获取服务器时间
     */
    public long getServerTime() {
        return serverTime;
    }

    /**
     * 是否绑定了阿里
     */
    public boolean isAliBound() {
        return aliBound;
    }

    /**
     * 是否绑定了微信
     */
    public boolean isWeixinBound() {
        return weixinBound;
    }

    /**
     * 获取用户登录信息；请求进行中时只登记监听器
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A cached result is returned synchronously without a network call; the error listener is
        // not used on this path.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
            return;
        }

        // Example: caller A finds both lists empty, queues itself and starts the request. Caller B
        // arrives before the reply and is only queued, and both are notified by the same dispatch.
        // Success and error lists always grow together.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            successListeners.add(listener);
            errorListeners.add(errorListener);

            controller.requestLoginResult(
                    data -> dispatchLoginSuccess(data),
                    error -> dispatchLoginError(error));
        } else {
            successListeners.add(listener);
            errorListeners.add(errorListener);
            LogUtils.logi(null, StringDecoder.decode(""));
        }
    }

    /**
     * 强制从服务器拿用户信息
     */
    public void queryLoginResult(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorCallback) {

        // Always hits the server and hands back a freshly parsed result without storing it in
        // `loginResult` or touching the bind flags.
        controller.requestUserInfo(
                data -> {
                    if (listener != null) {
                        listener.onResponse(JSON.parseObject(data.toString(), WxUserLoginResult.class));
                    }
                },
                error -> {
                    if (errorCallback != null) {
                        LogUtils.logw(null, StringDecoder.decode("") + error.getMessage());
                        errorCallback.onErrorResponse(error);
                    }
                }
        );
    }

    public void setAliUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // A local-only update that needs an existing login result; an empty id or no session
        // leaves everything unchanged.
        if (loginResult != null) {
            loginResult.setAliUserId(userId);
            loginResult.setBindAliFlag(true);

            aliBound = true;
        }
    }

    /**
     * 以 field 为参数发起字段请求，未登录时直接回调错误
     */
    public void fetchUserField(String field, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // Same login precondition and synchronous error path as `fetchField`.
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(""), field);
        controller.requestFields(params, listener, errorListener);
    }

    /**
     * 保存-手动设置 客户端时间
     */
    public void saveLocalTime(long time) {
        // Zero is ignored. Otherwise the value is kept in memory and persisted, and from then on
        // `getEffectiveTime` returns it in place of the server time.
        if (time == 0) {
            return;
        }

        localTime = time;
        MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
        mmkv.encode(localTimeKey, localTime);
    }


}
