/*
 * Keeps one process-wide user session with the Mob user service. Login, profile update, logout and
 * id exchange each go through synchronous MobCommunicator requests to endpoints under BASE_URL.
 * The post and request methods only queue messages on a background Handler, whose callback then
 * runs login, callback dispatch or logout off the caller's thread. Session state lives in private
 * fields of the singleton instance, which a successful login fills and clearSession wipes, and
 * registered SessionListeners are notified after these steps. Each network call is skipped while
 * TimeProvider.isRequestBlocked() is true, and request failures are logged rather than thrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.MobCommunicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Mob用户登录，返回数据处理信息
 */
public final class MobUserSession implements CollectorFactory {

    /**
     * Base address passed through UrlProvider.resolve. The /login, /modify, /logout and /exchange
     * paths are appended to it.
     */
    private static final String BASE_URL = UrlProvider.resolve("http://api.u.mob.com");
    /**
     * The sole instance: the constructor is private, and every static method reads and writes this
     * object's fields.
     */
    private static MobUserSession instance = new MobUserSession();
    /**
     * Device id computed lazily by getDuid and then kept for the rest of the process.
     */
    private static String cachedDuid;
    /**
     * Shared client for every synchronous server request in this class. Its constructor arguments
     * are fixed here.
     */
    private static MobCommunicator communicator = new MobCommunicator(1024,
            "009cbd92ccef123be840deec0c6ed0547194c1e471d11b6f375e56038458fb18833e5bab2e1206b261495d7e2d1d9e5aa859e6d4b671a8ca5d78efede48e291a3f",
            "1dfd1d615cb891ce9a76f42d036af7fce5f8b8efaa11b2f42590ecc4ea4cff28f5f6b0726aeb76254ab5b02a58c1d5b486c39d9da1a58fa6ba2f22196493b3a4cbc283dcf749bf63679ee24d185de70c8dfe05605886c9b53e9f569082eabdf98c4fb0dcf07eb9bb3e647903489ff0b5d933bd004af5be4a1022fdda41f347f1");


    public static interface SessionCallback {
        void onResult(MobUserSession session);
    }

    /**
     * Background handler named "m". Case 1 unpacks the five login arguments in the order postLogin
     * packs them, case 2 runs dispatchCallback and case 3 runs logout. A Handler delivers messages
     * in posting order on its looper, so queued logins, callbacks and logouts run in that order.
     */
    private static Handler handler = HandlerFactory.createHandler("m",
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1: {
                            // The array shape must match postLogin. A wrong element type throws
                            // ClassCastException, and a short array throws
                            // ArrayIndexOutOfBoundsException.
                            Object[] params = (Object[]) msg.obj;
                            login((String) params[0], (String) params[1], (String) params[2],
                                    (HashMap) params[3], (String) params[4]);
                        }
                        break;
                        case 2: {
                            dispatchCallback((SessionCallback) msg.obj);
                        }
                        break;
                        case 3: {
                            logout();
                        }
                        break;
                    }
                    return false;
                }
            });


    public static interface SessionListener {
        void onSessionChanged(MobUserSession session);
    }

    /**
     * True when the last successful login had an empty appUserId. clearSession resets it to true.
     */
    private boolean isAnonymous;
    /**
     * Expiry from the login response, compared with TimeProvider.now(). clearSession sets it to 0,
     * which makes isLoginValid false for any positive now().
     */
    private long loginExpireAt;
    /**
     * Server-issued id. Null means there is no server session, so the next login or callback goes
     * through doLogin.
     */
    private String mobUserId;
    private String appUserId;
    private String avatar;
    private String nickname;
    private String sign;
    private HashMap<String, Object> appUserMap;
    /**
     * add and remove synchronize on this set itself, while notifications iterate it directly.
     */
    private HashSet<SessionListener> sessionListeners;

    private MobUserSession() {
        sessionListeners = new HashSet<SessionListener>();
    }

    /**
     * 清除当前用户的登录session。
     */
    public static void logout() {
        // Runs on the caller's thread, including the /logout request. requestLogout is the queued
        // variant.
        clearSession();
    }

    /**
     * 将一组appUserId换成mobUserId，该方法会同步请求服务器，不可在主线程中执行。
     * 出错时返回null。
     */
    public static HashMap<String, String> exchangeUserIds(String[] appUserIds) {
        // Returns the server's map, or null when requests are blocked or when the request or the
        // cast throws.
        try {
            if (!TimeProvider.isRequestBlocked()) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("appUserIds", appUserIds);
                params.put("appkey", AppContextHolder3.getAppKey());
                return (HashMap<String, String>) communicator.requestSynchronized(params, BASE_URL + "/exchange",
                        false);
            }
        } catch (Throwable t) {
            SdkClientProvider.getInstance().logDebug(t);
        }
        return null;
    }

    /**
     * 通过后台Handler异步注销当前用户。
     */
    public static void requestLogout() {
        // Only the what value 3 is queued. The logout case needs no payload.
        Message msg = new Message();
        msg.what = 3;
        handler.sendEmptyMessage(msg.what);
    }

    /**
     * 添加用户session变化监听器
     */
    public static void addSessionListener(SessionListener listener) {
        synchronized (instance.sessionListeners) {
            instance.sessionListeners.add(listener);
        }
    }

    /**
     * 异步同步当前用户信息，完成后回调callback
     */
    public static void postCallback(SessionCallback callback) {
        Message msg = new Message();
        msg.what = 2;
        // On the handler, notifyCallback may first log in synchronously before the callback is
        // posted.
        msg.obj = callback;
        handler.sendMessage(msg);
    }

    /**
     * 指定用户属性，非阻塞方法。
     *
     * @param appUserId  用户在本APP内的id
     * @param nickname   昵称
     * @param avatar     头像地址
     * @param appUserMap 自定义属性
     * @param sign       签名
     */
    public static void postLogin(String appUserId, String nickname, String avatar,
            HashMap<String, Object> appUserMap, String sign) {
        Message msg = new Message();
        msg.what = 1;
        // The packing order appUserId, nickname, avatar, appUserMap, sign must match the handler's
        // case 1.
        msg.obj = new Object[]{appUserId, nickname, avatar, appUserMap, sign};
        handler.sendMessage(msg);
    }

    /**
     * 更新当前用户的基础信息。登录有效时会同步请求服务器，因此请不要在主线程中执行。
     *
     * @param nickname 昵称
     * @param avatar   头像地址
     * @param appUserMap 自定义属性
     */
    private static void updateUser(String nickname, String avatar,
            HashMap<String, Object> appUserMap) {
        // With no server session, the profile is only stored locally. notifyCallback later sends
        // these fields through doLogin.
        if (instance.mobUserId == null) {
            instance.nickname = nickname;
            instance.avatar = avatar;
            instance.appUserMap = appUserMap;
        } else if (instance.isLoginValid()) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("mobUserId", instance.mobUserId);
            params.put("nickname",
                    TextUtils.isEmpty(nickname) ? "" : nickname);
            params.put("avatar",
                    TextUtils.isEmpty(avatar) ? "" : avatar);
            params.put("appUserMap",
                    appUserMap == null ? new HashMap<String, String>() : appUserMap);
            try {
                if (!TimeProvider.isRequestBlocked()) {
                    communicator.requestSynchronized(params, BASE_URL + "/modify", false);
                    instance.nickname = nickname;
                    instance.avatar = avatar;
                    instance.appUserMap = appUserMap;
                }
                // Listeners are notified whenever the block check and request did not throw,
                // whether or not a request was sent.
                for (SessionListener listener : instance.sessionListeners) {
                    listener.onSessionChanged(instance);
                }
            } catch (Throwable t) {
                SdkClientProvider.getInstance().logWarn(t);
            }
        } else {
            // When the session has expired, this logs in again with the stored appUserId and sign
            // plus the new profile.
            doLogin(instance.appUserId, nickname, avatar, appUserMap, instance.sign);
        }
    }

    /**
     * The handler uses this for what 2, but it runs notifyCallback on whatever thread calls it, so
     * a direct call may perform a synchronous login.
     */
    public static void dispatchCallback(SessionCallback callback) {
        notifyCallback(callback);
    }

    /**
     * 移除用户Session状态变化监听器
     */
    public static void removeSessionListener(SessionListener listener) {
        synchronized (instance.sessionListeners) {
            instance.sessionListeners.remove(listener);
        }
    }

    /**
     * 登录该app用户。
     *
     * @param appUserId  用户在本APP内唯一的id
     * @param nickname   昵称
     * @param avatar     头像地址
     * @param appUserMap 自定义属性
     * @param sign       签名
     */
    public static void login(String appUserId, String nickname, String avatar,
            HashMap appUserMap, String sign) {
        // Runs on the caller's thread. postLogin is the non-blocking variant.
        loginOrUpdate(appUserId, nickname, avatar, appUserMap, sign);
    }

    /**
     * 必要时重新登录，然后回调当前session
     */
    private static void notifyCallback(SessionCallback callback) {
        // Makes sure a session exists before reporting: if mobUserId is missing or expired, a
        // login is attempted with the stored profile.
        if (instance.mobUserId == null || !instance.isLoginValid()) {
            doLogin(instance.appUserId, instance.nickname, instance.avatar, instance.appUserMap,
                    instance.sign);
        }

        if (callback != null) {
            // The callback goes through HandlerUtil.postWhat instead of being called inline, and
            // getInstance() is read when it runs.
            HandlerUtil.postWhat(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    callback.onResult(getInstance());
                    return false;
                }
            });
        }
    }

    /**
     * 获取单例
     */
    public static MobUserSession getInstance() {
        return instance;
    }

    /**
     * 设定APP用户为登录状态。
     *
     * @param appUserId  用户在本APP内唯一的id，可null，为空则为匿名用户
     * @param nickname   昵称，可null
     * @param avatar     头像地址，可null
     * @param appUserMap 自定义属性，可null
     * @param sign       签名，可null
     */
    private static void loginOrUpdate(String appUserId, String nickname, String avatar,
            HashMap<String, Object> appUserMap, String sign) {
        // The session is reused only when it exists, has not expired and has the same appUserId.
        // For example, a live session for "a" followed by a login as "b" goes to doLogin, which
        // ends the old session first.
        if (instance.mobUserId != null && instance.isLoginValid()
                && CompareUtil.isEqual(appUserId, instance.appUserId)) {
            updateUser(nickname, avatar, appUserMap);
        } else {
            doLogin(appUserId, nickname, avatar, appUserMap, sign);
        }
    }

    /**
     * 获取设备唯一标识
     */
    private static String getDuid() {
        // Derived once from the first local SDK descriptor, or from null when none is registered.
        // Later registry changes do not affect the cached value.
        if (cachedDuid == null) {
            List<ItemDescriptor> locals = SdkRegistry.getLocalSdks();
            cachedDuid = DeviceIdUtil.getDuid(locals.isEmpty()
                              ? null
                              : locals.get(0));
        }
        return cachedDuid;
    }

    /**
     * 清除session信息，回到匿名身份
     */
    private static void clearSession() {
        boolean notify = false;
        // A server logout is attempted only for a known mobUserId. Its failure is logged, and the
        // local fields are cleared anyway.
        if (instance.mobUserId != null && !TimeProvider.isRequestBlocked()) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("mobUserId", instance.mobUserId);

            try {
                communicator.requestSynchronized(params, BASE_URL + "/logout", false);
            } catch (Throwable t) {
                SdkClientProvider.getInstance().logWarn(t);
            }
        }

        // Listeners hear of the clear only if some field differed from the anonymous defaults, so
        // clearing an empty session is silent. For example, a session whose only difference is
        // isAnonymous false still triggers a notification.
        notify = instance.mobUserId != null || instance.appUserId != null
                || instance.nickname != null || instance.avatar != null
                || instance.appUserMap != null || instance.sign != null || !instance.isAnonymous
                || instance.loginExpireAt != 0;
        instance.mobUserId = null;
        instance.appUserId = null;
        instance.nickname = null;
        instance.avatar = null;
        instance.appUserMap = null;
        instance.sign = null;
        instance.isAnonymous = true;
        instance.loginExpireAt = 0;

        if (notify) {
            for (SessionListener listener : instance.sessionListeners) {
                listener.onSessionChanged(instance);
            }
        }
    }

    /**
     * 执行登录返回请求数据处理
     */
    private static void doLogin(String appUserId, String nickname, String avatar,
            HashMap<String, Object> appUserMap, String sign) {
        // An existing server session is ended first, which may also notify listeners before the
        // new login.
        if (instance.mobUserId != null) {
            clearSession();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();

        ArrayList<ItemDescriptor> locals = SdkRegistry.getLocalSdks();
        // The labels of every local SDK descriptor are sent as the sdks list.
        ArrayList<String> sdks = new ArrayList<String>();
        for (ItemDescriptor local : locals) {
            sdks.add(local.getLabel());
        }
        params.put("sdks", sdks);

        // appUserId and sign are left out when empty. nickname, avatar and appUserMap are always
        // sent, with "" or an empty map as defaults.
        if (!TextUtils.isEmpty(appUserId)) {
            params.put("appUserId", appUserId);
        }
        params.put("appkey", AppContextHolder3.getAppKey());
        params.put("nickname",
                TextUtils.isEmpty(nickname) ? "" : nickname);
        params.put("avatar",
                TextUtils.isEmpty(avatar) ? "" : avatar);
        params.put("appUserMap", appUserMap == null ? new HashMap<String, String>()
                : appUserMap);
        params.put("duid", getDuid());
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }

        try {
            if (!TimeProvider.isRequestBlocked()) {
                HashMap<String, Object> map = (HashMap<String, Object>) communicator
                        .requestSynchronized(params, BASE_URL + "/login", false);

                // The response must hold mobUserId and loginExpireAt. A missing expiry makes
                // Long.parseLong("null") throw NumberFormatException, and a null map throws
                // NullPointerException; both are logged by the catch.
                String mobUserId = (String) map.get("mobUserId");
                long loginExpireAt = Long.parseLong(String.valueOf(map.get(
                        "loginExpireAt")));
                TimeProvider.now();

                // Fields are assigned only after the response parsed, so a failure never leaves a
                // mix of old and new values.
                instance.appUserId = appUserId;
                instance.isAnonymous = TextUtils.isEmpty(appUserId);
                instance.nickname = nickname;
                instance.avatar = avatar;
                instance.appUserMap = appUserMap;
                instance.sign = sign;

                instance.mobUserId = mobUserId;
                instance.loginExpireAt = loginExpireAt;
            }
            for (SessionListener listener : instance.sessionListeners) {
                listener.onSessionChanged(instance);
            }
        } catch (Throwable t) {
            SdkClientProvider.getInstance().logWarn(t);
        }
    }

    /**
     * 判断登录是否仍在有效期内
     */
    private boolean isLoginValid() {
        // The comparison is strict, so at now() equal to loginExpireAt the login already counts as
        // expired.
        return TimeProvider.now() < loginExpireAt;
    }

    /**
     * 获取当前用户昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 获取自定义属性
     */
    public HashMap<String, Object> getAppUserMap() {
        // Returns the stored map object itself, so changes made by a caller alter the session's
        // map.
        return appUserMap;
    }

    /**
     * 获取头像链接
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取第三方用户Id
     */
    public String getAppUserId() {
        return appUserId;
    }

    /**
     * 获取Mob用户Id
     */
    public String getMobUserId() {
        return mobUserId;
    }

    /**
     * 获取当前用户是否为匿名
     */
    public boolean isAnonymous() {
        return isAnonymous;
    }
}
