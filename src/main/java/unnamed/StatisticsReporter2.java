package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lorvaria.base.CommonApp;
import com.umeng.analytics.MobclickAgent;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatisticsReporter2 {

    private static final String TAG = StringDecoder.decode("");
    private static final boolean DEBUG = DebuggableBuild.isDebug();
    private static String lastEventName, lastEventLabel, lastEventTag;

    public static void reportAdClick(String position, String ecpm, String src, String adid) {
        Map<String, Object> m = new HashMap<>();
        m.put(StringDecoder.decode(""), ecpm);
        m.put(StringDecoder.decode(""), adid);
        StatisticsManager.getIns(AppHolder.getAppContext()).doAdClickStatistics(new SceneAdRequest(position), src, ecpm, 1, m);
    }

    public static void reportAdShow(int code, String position, String ecpm, String src) {
        StatisticsManager.getIns(AppHolder.getAppContext()).doAdShowStatistics(new SceneAdRequest(position), src, ecpm, code, null);
    }

    public static void reportStatistics(int type, String appId, String slotId, String adPlaceId, int costTime) {
        Map<String, Object> m = new HashMap<>();
        m.put(StringDecoder.decode(""), type);
        m.put(StringDecoder.decode(""), costTime);
        m.put(StringDecoder.decode(""), appId);
        m.put(StringDecoder.decode(""), adPlaceId);
        StatisticsManager.getIns(AppHolder.getAppContext()).doStatistics(StringDecoder.decode(""), m);
    }

    public static void reportUmengEvent(String eventId, String label, String tag) {
        try {
            Application application = CommonApp.getInstance().getApplication();
            JSONObject device = DeviceReportBuilder.buildDeviceInfo(application);
            HashMap<String, Object> data = new HashMap<>();
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), label);
            if (tag != null && !TextUtils.isEmpty(tag))
                data.put(StringDecoder.decode(""), tag);
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(StringDecoder.decode(""), device);
            String gaid_url = StringDecoder.decode("") + eventId + StringDecoder.decode("") + label;
            lastEventName = eventId;
            lastEventLabel = label;
            lastEventTag = tag;
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode("") + eventId + StringDecoder.decode("") + label + StringDecoder.decode("") + tag);
                Log.i(TAG, StringDecoder.decode("") + gaid_url);
            }
            HashMap<String, String> props = new HashMap<>();
            props.put(StringDecoder.decode(""), label);
            props.put(StringDecoder.decode(""), tag);
            MobclickAgent.onEventValue(application, eventId, props, 1);
        } catch (Exception e) {
            Log.i(StringDecoder.decode(""), e.toString());
        }
    }

    public static void appendDeviceInfo(String eventName, Map extra) {
        try {

            Application application = CommonApp.getInstance().getApplication();

            if (application == null)
                return;

            JSONObject device = DeviceReportBuilder.buildDeviceInfo(application);
            if (extra == null)
                extra = new HashMap<>();
            extra.put(StringDecoder.decode(""), device);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appendDeviceInfo(String eventName) {
        appendDeviceInfo(eventName, null);
    }
}
