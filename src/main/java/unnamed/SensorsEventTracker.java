/*
 * Builds analytics events and user-profile updates and sends them through EventSender, from a
 * singleton created on first use. Each tracked event merges a map of device and app properties,
 * built once, with stored super properties and the caller's properties; profile updates send only
 * the caller's properties. Sending depends on AccountManager's isPrivacyGranted flag: while it
 * reports true, calls are queued. setInitialized(false) builds the common properties, replays the
 * queue in order and clears it. Super properties live in a JsonPrefsStore, and every read or
 * rewrite of them locks on that store.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策管理类
 */
public class SensorsEventTracker {

    private final static String logTag = StringDecoder.decode("");

    /**
     * If isPrivacyGranted is false at creation, the device id and common properties are filled at
     * once; otherwise commonProperties stays null until setInitialized(false) runs.
     */
    private SensorsEventTracker() {
        if (!AccountManager.getInstance().isPrivacyGranted()) {
            deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();
        }
        profileStore = new JsonPrefsStore();
        deviceStore = new DeviceStore();
    }

    public static SensorsEventTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The instance is created when this nested class is first loaded, on the first getInstance
     * call; the JVM does that once and thread-safely.
     */
    public static class SingletonHolder {
        private static final SensorsEventTracker instance = new SensorsEventTracker();

        private SingletonHolder() {
        }

        public static SensorsEventTracker getInstance() {
            return instance;
        }
    }


    /**
     * 是否是同一天
     */
    private boolean isSameDate(long firstTime) {
        // Compares the stored last date with firstTime formatted by a lazily created pattern.
        String date = deviceStore.getLastDate();

        // With no stored date yet, the call counts as the same day.
        if (TextUtils.isEmpty(date)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        return date.equals(dateFormat.format(firstTime));
    }

    /**
     * Snapshot of one trackEvent call, held until replay; the properties object is kept by
     * reference, not copied.
     */
    public class PendingEvent {
        public EventType eventType;
        public String eventName;
        public JSONObject properties;

        public PendingEvent(EventType eventType, String eventName, JSONObject properties) {
            this.eventType = eventType;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    private final DeviceStore deviceStore;
    private final JsonPrefsStore profileStore;
    /**
     * Created on the first enqueue; null means nothing has been queued yet.
     */
    private List<PendingEvent> pendingEvents;
    private String deviceId = null;
    private SimpleDateFormat dateFormat;
    /**
     * Unmodifiable once built, and null until the constructor or setInitialized builds it.
     */
    private Map<String, Object> commonProperties;

    /**
     * 构建公共字段
     */
    private Map<String, Object> buildCommonProperties() {
        // Gathers SDK version, OS release, manufacturer, model, app version name, natural screen
        // size and, when known, the device id into one map. Each lookup that can fail has its own
        // fallback or skip, so one failure does not lose the other entries.
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // If the service lookup or either version call throws, both SDK version entries are
        // silently left out.
        try {
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            properties.put(StringDecoder.decode(""), service.getSDKVersionName());
            properties.put(StringDecoder.decode(""), service.getSDKVersionCode());

        } catch (Exception e) {
        }
        String SYSTEM_VERSION = Build.VERSION.RELEASE;
        if (SYSTEM_VERSION == null)
            SYSTEM_VERSION = StringDecoder.decode("");
        properties.put(StringDecoder.decode(""), SYSTEM_VERSION);//系统版本
        properties.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        String mDeviceModel = Build.MODEL;
        // The model is trimmed; a null or empty model gets a fixed default instead.
        if (TextUtils.isEmpty(mDeviceModel))
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        else
            properties.put(StringDecoder.decode(""), mDeviceModel.trim());

        // App version
        PackageManager manager;
        PackageInfo packageinfo = null;
        // If the package lookup fails, the app version entry is left out and the error is logged.
        try {
            manager = SceneAdSdk.getApplication().getPackageManager();
            packageinfo = manager.getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            properties.put(StringDecoder.decode(""), packageinfo.versionName);
        } catch (Exception e) {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            LogUtils.loge(logTag, e);
        }

        Display display;
        DisplayMetrics dm;
        // Display metrics supply the starting size, which is used as-is when the window-manager
        // path below throws.
        dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int realWidth, realHeight;
        realWidth = dm.widthPixels;
        realHeight = dm.heightPixels;

        try {
            WindowManager mWindowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            display = mWindowManager.getDefaultDisplay();
            int orientation = display.getRotation();
            // From API 17 getRealSize includes system decoration areas and replaces the metrics
            // values; below it the metrics values pass through with the rotation.
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            }
            properties.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(orientation, realWidth, realHeight));
            properties.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(orientation, realWidth, realHeight));
        } catch (Exception e) {
            // 容错，当取不到orientation，就把Display的默认width和height当做自然宽高
            properties.put(StringDecoder.decode(""), realWidth);
            properties.put(StringDecoder.decode(""), realHeight);
        }

        // The device id is added only when non-empty, so it has to be set before this method runs,
        // as both callers do.
        if (!TextUtils.isEmpty(deviceId)) {
            properties.put(StringDecoder.decode(""), deviceId);
        }
        return Collections.unmodifiableMap(properties);
    }

    private void enqueueEvent(EventType eventType, String eventName, JSONObject properties) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventType, eventName, properties));
    }

    /**
     * 上传事件 属性设置接口
     */
    private void trackEvent(EventType eventType, String eventName, JSONObject properties) {
        // While the flag reports true, every call is queued, profile updates included, and nothing
        // is sent.
        if (AccountManager.getInstance().isPrivacyGranted()) {
            enqueueEvent(eventType, eventName, properties);
            return;
        }
        try {
            if (eventType.isTrack()) {
                // Relies on commonProperties being built. Common properties go in first, then
                // stored super properties, then the caller's properties.
                JSONObject sendProperties = new JSONObject(commonProperties);
                // Locked so that setSuperProperties or unsetSuperProperty cannot rewrite the store
                // while it is read.
                synchronized (profileStore) {
                    JSONObject superProperties = profileStore.loadJson();
                    StatisticsDataAUtils.mergeJSONObject(superProperties, sendProperties);
                }
                StatisticsDataAUtils.mergeJSONObject(properties, sendProperties);
                long runTime = System.currentTimeMillis();
                String channel = ChannelUtils.getChannel(SceneAdSdk.getApplication());
                // One entry records whether the channel equals a fixed value; the next stores the
                // channel itself.
                sendProperties.put(StringDecoder.decode(""), (channel.equals(StringDecoder.decode(""))));
                sendProperties.put(StringDecoder.decode(""), channel);

                sendProperties.put(StringDecoder.decode(""), isSameDate(runTime));

                // When the outgoing object already has one decoded key and the common map holds
                // another, a value from the common map is written into the outgoing object.
                if (sendProperties.has(StringDecoder.decode("")) && commonProperties.containsKey(StringDecoder.decode(""))) {
                    sendProperties.put(StringDecoder.decode(""), commonProperties.get(StringDecoder.decode("")));
                }

                EventSender.getInstance().send(eventName, sendProperties);
            } else if (eventType.isProfile()) {
                // Profile updates carry only the caller's properties; profile types other than the
                // two handled below are dropped without sending.
                JSONObject sendProperties = new JSONObject();
                StatisticsDataAUtils.mergeJSONObject(properties, sendProperties);
                if (eventType == EventType.PROFILE_SET) {
                    EventSender.getInstance().sendProfileSet(sendProperties);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    EventSender.getInstance().sendProfileSetOnce(sendProperties);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置事件公共属性
     *
     * @param SuperProperties JSONObject格式
     */
    public void setSuperProperties(JSONObject SuperProperties) {
        // A null argument is ignored.
        if (SuperProperties == null) {
            return;
        }

        // Load, merge and save happen under one lock, so concurrent updates cannot overwrite each
        // other's keys.
        synchronized (profileStore) {
            JSONObject profile = profileStore.loadJson();
            StatisticsDataAUtils.mergeSuperJSONObject(SuperProperties, profile);
            profileStore.saveJson(profile);
        }
    }

    /**
     * 清空事件公共属性
     */
    public void clearSuperProperties() {
        synchronized (profileStore) {
            profileStore.saveJson(new JSONObject());
        }
    }

    /**
     * 隐私协议权限变更
     */
    public void setInitialized(boolean isPrivacyGranted) {
        // Only false does anything: the device id and common properties are rebuilt first, then
        // queued events are replayed through trackEvent in arrival order and the queue is emptied.
        if (!isPrivacyGranted) {
            deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    trackEvent(pendingEvent.eventType, pendingEvent.eventName, pendingEvent.properties);
                }
                pendingEvents.clear();
            }
        }
    }


    /**
     * 获取事件公共属性
     */
    public JSONObject getSuperProperties() {
        synchronized (profileStore) {
            return profileStore.loadJson();
        }
    }

    /**
     * 设置用户属性
     */
    public void profileSet(JSONObject properties) {
        // Profile calls pass a null event name, which the profile branch never reads.
        trackEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * 设置用户属性（PROFILE_SET_ONCE）
     */
    public void profileSetOnce(JSONObject properties) {
        trackEvent(EventType.PROFILE_SET_ONCE, null, properties);
    }

    /**
     * 仅发送事件
     */
    public void track(String eventName) {
        // Sends the event with no properties of its own, so only common and super properties go
        // out.
        trackEvent(EventType.TRACK, eventName, new JSONObject());
    }

    /**
     * 追踪某个事件及属性值
     */
    public void trackWithProperties(String eventName, JSONObject properties) {
        trackEvent(EventType.TRACK, eventName, properties);
    }

    /**
     * 删除某个公共属性
     */
    public void unsetSuperProperty(String propertyName) {
        // Load, remove and save under one lock; removing an absent name just saves the unchanged
        // object.
        synchronized (profileStore) {
            JSONObject superProperties = profileStore.loadJson();
            superProperties.remove(propertyName);
            profileStore.saveJson(superProperties);
        }
    }

}
