/*
 * Wraps the Sensors Analytics SDK for this app. initSdk must run first: it builds SAConfigOptions
 * for a test or production server, creates the shared SDK instance, optionally starts
 * identification and collection through init, sets one-time profile properties and per-event super
 * properties, installs a pre-track callback and an event listener that both schedule flushes, then
 * enables auto-tracking, install tracking, React Native and heat map support. Remote properties
 * fetched through RemoteConfigManager pass through sanitizeProperties, which records rejected or
 * truncated keys in the static invalidProperties list; those records are later sent as events. The
 * remaining static helpers build small property objects and call track.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策跟踪
 */

public class SensorsTracker {
    /**
     * Preference key for the flag that makes profileSetOnce run only on the first initSdk call
     * ever.
     */
    private static final String typeKey = StringDecoder.decode("");
    private static final String statusKey = StringDecoder.decode("");
    private static final String TAG = SensorsTracker.class.getSimpleName();
    /**
     * Shared static list: isValidKey and sanitizeProperties append to it, fetchRemoteProperties
     * reads it, and nothing in this class removes entries.
     */
    private static List<PropertyError> invalidProperties = new ArrayList<>();

    /**
     * 属性名校验规则
     */
    private static final Pattern keyPattern = Pattern.compile(
            StringDecoder.decode(""),
            Pattern.CASE_INSENSITIVE);

    /**
     * Registers the value as a super property, so the SDK attaches it to every later event; a
     * JSONException is only printed.
     */
    public static void registerStringProperty(String userId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), userId);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换属性
     */
    public static JSONObject convertToJson(com.alibaba.fastjson.JSONObject json) {
        // Besides converting, this can rewrite long strings in the input object and append to
        // invalidProperties.
        return sanitizeProperties(json);
    }


    /**
     * Raw List of PropertyError; callers cast it.
     */
    public static List getInvalidProperties() {
        return invalidProperties;
    }

    private static boolean isValidKey(String key) {
        // Null and empty keys are recorded under a fixed placeholder key, since there is no name
        // to record.
        if (key == null || key.length() < 1) {
            invalidProperties.add(new PropertyError(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }
        // A name that does not fully match keyPattern is recorded with its own key; either way
        // false makes sanitizeProperties skip it.
        if (!keyPattern.matcher(key).matches()) {
            invalidProperties.add(new PropertyError(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            return false;
        }
        return true;
    }

    /**
     * 初始化神策
     */
    public static void init(Context context) {
        //设置匿名id
        String deviceId = DeviceUtils.getDeviceId(context);

        // The device id becomes the identity before collection is enabled.
        SensorsDataAPI.sharedInstance().identify(deviceId);

        //启用数据采集
        SensorsDataAPI.sharedInstance().enableDataCollect();

        //更新配置
        fetchRemoteProperties(context);

    }

    /**
     * Enables automatic start, end and screen-view events plus fragment screen views; any
     * exception is printed and ignored.
     */
    private static void enableAutoTrackEvents() {
        try {
            // 设置自动采集的AutoTrack事件类型
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤属性：属性名不合法或值类型不支持的属性被记录为异常属性，过长的字符串值在原对象中被截取。
     *
     * @return 合法的属性
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject json) {
        // Builds a new org.json object from the fastjson input; null input gives an empty object.
        JSONObject properties = new JSONObject();
        if (null == json)
            return properties;

        for (String key : json.keySet()) {
            if (!isValidKey(key))
                continue;

            try {
                Object value = json.get(key);

                // The JSONArray checked here is the org.json type imported above. A null value
                // fails every test, so value.toString() throws and the catch records the key.
                if (!((value instanceof CharSequence) ||
                        (value instanceof Number) ||
                        (value instanceof JSONArray) ||
                        (value instanceof Boolean) ||
                        (value instanceof Date))) {

                    invalidProperties.add(new PropertyError(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    continue;
                }

                // One named key may hold up to 16382 characters and every other key 8191. For
                // example, a 10000-character string under an ordinary key is cut to its first 8191
                // characters plus a fixed suffix.
                if (StringDecoder.decode("").equals(key)) {//该字段长度上限为16382
                    if ((value instanceof String) && ((String) value).length() > 16382) {
                        // Replacing the value of an existing key is not a structural change, so
                        // writing back into json during the keySet loop does not break the
                        // iteration.
                        json.put(key, ((String) value).substring(0, 16382) + StringDecoder.decode(""));
                        invalidProperties.add(new PropertyError(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    }
                } else {
                    if ((value instanceof String) && ((String) value).length() > 8191) {//超过8191则截取超出部分
                        json.put(key, ((String) value).substring(0, 8191) + StringDecoder.decode(""));
                        LogUtil.log(StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                        invalidProperties.add(new PropertyError(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    }
                }
                properties.put(key, value);
            } catch (Exception e) {
                invalidProperties.add(new PropertyError(key, (StringDecoder.decode("") + key + StringDecoder.decode(""))));
            }
        }

        return properties;
    }

    /**
     * 初始化神策,
     */
    public static void initSdk(final Application application, final boolean autoCollect, final boolean enableLog) {
        // When this check returns true, the test server URL is used instead of the production one.
        boolean isTest = NetworkGate.isNetworkAllowed();
        SAConfigOptions options = new SAConfigOptions(isTest ? ProviderRouter.getInstance().getStatisticsService().getTestServerUrl() : ProviderRouter.getInstance().getStatisticsService().getServerUrl());
        options.enableHeatMap(true);
        //开启神策sdk日志
        options.enableLog(enableLog);
        // Without autoCollect the SDK starts with collection off and init is not called; init can
        // turn it on later.
        if (!autoCollect) {
            options.disableDataCollect();
        }
        // Must precede every sharedInstance() call below, which all use the instance configured
        // here.
        SensorsDataAPI.sharedInstance(application, options);
        if (autoCollect) {
            //数据收集,发送
            init(application);
        }
        final String channel = ChannelUtil.getChannel(application);

        try {
            JSONObject userProperties = new JSONObject();
            userProperties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getStatisticsService().getAppKey());
            userProperties.put(StringDecoder.decode(""), channel);
            userProperties.put(StringDecoder.decode(""),AppUtils.getAppName());
            // The flag defaults to true, so profile properties are set once on the first run and
            // the flag is then cleared.
            if (PreferenceHelper.getBoolean(typeKey, true)) {
                //仅首次设置用户属性
                SensorsDataAPI.sharedInstance().profileSetOnce(userProperties);

                PreferenceHelper.putBoolean(typeKey, false);
            }

            JSONObject superProperties = new JSONObject();
            //所有事件公共属性
            superProperties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getStatisticsService().getAppKey());
            superProperties.put(StringDecoder.decode(""), channel);
            // True exactly when CommonRequestParams has a non-empty channel.
            superProperties.put(StringDecoder.decode(""), TextUtils.isEmpty(CommonRequestParams.getChannel()) ? false : true);
            superProperties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
            superProperties.put(StringDecoder.decode(""), DeviceChecker.getDeviceType());
            superProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), 306);

            // The empty catch below means one failing put silently skips every later property and
            // this registration.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }

        //事件上报前回调
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // For two named events, refreshes remote config at most once per day: today's
                // day-of-year is compared with the stored one (default 0, so the first matching
                // event always triggers), a flush is scheduled 300 ms later, and the new day is
                // stored.
                if (eventName.equals(StringDecoder.decode(""))
                        || eventName.equals(StringDecoder.decode(""))) {
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int dayTemp = PreferenceHelper.getInt(StringDecoder.decode(""), 0);
                    if (day != dayTemp) {
                        RemoteConfigManager.getInstance(application).refresh();
                        ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);

                        PreferenceHelper.putInteger(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Returning true keeps every event; this callback only adds side effects.
                return true;
            }
        });

        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventJson) {
                try {
                    // Events whose named field has one specific value are flushed after 1 second;
                    // an event without that field throws JSONException, which is printed.
                    if (eventJson.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {

                        ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });

        // Logging is set again on the live instance in addition to the options above.
        SensorsDataAPI.sharedInstance().enableLog(enableLog);
        enableAutoTrackEvents();
        trackInstall();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();//支持自动采集 APP H5 ReactNative 打通
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * 请求最新的配置
     */
    private static void fetchRemoteProperties(final Context context) {
        // A null context does nothing, so no remote properties are registered.
        if (null == context)
            return;

        RemoteConfigManager.getInstance(context.getApplicationContext()).requestConfig(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject json) {
                // Only keys that pass sanitizeProperties become super properties.
                SensorsDataAPI.sharedInstance().registerSuperProperties(convertToJson(json));

                // Two seconds later on a worker thread, every recorded invalid property is sent as
                // its own event; the same object is reused, and each put overwrites the previous
                // key and value before the event is tracked.
                ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                    try {
                        JSONObject errorProperties = new JSONObject();
                        for (PropertyError error : (List<PropertyError>) getInvalidProperties()) {
                            errorProperties.put(StringDecoder.decode(""), error.getKey());
                            errorProperties.put(StringDecoder.decode(""), error.getValue());
                            SensorsTracker.trackEvent(StringDecoder.decode(""), errorProperties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000L);
            }

            @Override
            public void onFailure(String s, String s2) {
                // Failure only logs the two strings it receives; no properties change.
                LogUtil.log(StringDecoder.decode("") + s + StringDecoder.decode("") + s2);
            }
        });
    }

    /**
     * Registers a boolean super property under a fixed key; the parameter is used as given.
     */
    public static void registerBooleanProperty(boolean userId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), userId);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定webview 到神策
     */
    public static void bindWebView(WebView webView) {
        // Null WebViews are ignored.
        if (webView != null)
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
    }

    public static void trackPairEvent(String contentType, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), contentType);
            properties.put(StringDecoder.decode(""), value);
            // The third property is always an empty string.
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracked even if a put failed, with whatever properties were set before the exception.
        trackEvent(StringDecoder.decode(""), properties);
    }

    public static void trackVersionedEvent(String eventType, String oaid) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), eventType);
            // The oaid property is added only when the value is non-empty.
            if (!StringUtils.isEmpty(oaid))
                properties.put(StringDecoder.decode(""), oaid);
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            // Tracking sits inside the try, so a JSONException here means no event is sent.
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // Events with a null or empty name are dropped, and null properties become an empty object
        // so track always gets one.
        if (TextUtils.isEmpty(eventName))
            return;

        if (null == properties) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Called once from initSdk to record an installation event under a fixed name.
     */
    private static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    public static void trackDeviceEvent(String terminaType, String oaid) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), terminaType);
            // As in trackVersionedEvent, oaid is optional and the SDK level is sent as a string.
            if (!StringUtils.isEmpty(oaid))
                properties.put(StringDecoder.decode(""), oaid);
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One rejected or truncated property: the offending key and a message text in value, reported
     * by fetchRemoteProperties.
     */
    public static class PropertyError {
        private String key;
        private String value;

        public PropertyError(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

}
