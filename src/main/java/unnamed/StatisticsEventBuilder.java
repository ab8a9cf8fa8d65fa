/*
 * Fluent builder that collects statistics parameters in one JSONObject and sends them as a single
 * event through StatisticsManager. create returns a fresh builder; each put method stores one
 * value under a fixed decoded key and returns the builder for chaining. send posts the whole
 * object under EVENT_NAME using the application context from AppHolder.
 */
package unnamed;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsEventBuilder {
    private static final String EVENT_NAME = StringDecoder.decode("");

    private static final String KEY_SOURCE = StringDecoder.decode("");

    private static final String KEY_ACTION = StringDecoder.decode("");

    private static final String KEY_TARGET = StringDecoder.decode("");

    private static final String KEY_TIMESTAMP = StringDecoder.decode("");

    public static final String KEY_PARAM_1 = StringDecoder.decode("");

    public static final String KEY_PARAM_2 = StringDecoder.decode("");

    public static final String KEY_PARAM_3 = StringDecoder.decode("");

    public static final String KEY_PARAM_4 = StringDecoder.decode("");

    public static final String KEY_PARAM_5 = StringDecoder.decode("");

    public static final String KEY_PARAM_6 = StringDecoder.decode("");

    public static final String KEY_PARAM_7 = StringDecoder.decode("");

    public static final String KEY_PARAM_8 = StringDecoder.decode("");

    public static final String KEY_PARAM_9 = StringDecoder.decode("");

    public static final String KEY_PARAM_10 = StringDecoder.decode("");

    public static final String KEY_PARAM_11 = StringDecoder.decode("");

    public static final String KEY_PARAM_12 = StringDecoder.decode("");

    private static final String TAG = InsideGuideService.TAG + StringDecoder.decode("");

    public static StatisticsEventBuilder create() {
        return new StatisticsEventBuilder();
    }

    /**
     * Owned by one builder; calling send twice posts the same object again, including any values
     * added in between.
     */
    private final JSONObject params;

    private StatisticsEventBuilder() {
        params = new JSONObject();
    }

    public StatisticsEventBuilder putTime(long t) {
        // A JSONException is only logged, so a failed put leaves that key out and the chain
        // continues.
        try {
            params.put(KEY_TIMESTAMP, t);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    /**
     * putAction writes KEY_TARGET, putSource writes KEY_ACTION and putTarget writes KEY_SOURCE, so
     * the JSON keys differ from the method names.
     */
    public StatisticsEventBuilder putAction(String action) {
        try {
            params.put(KEY_TARGET, action);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    public StatisticsEventBuilder putSource(String s) {
        try {
            params.put(KEY_ACTION, s);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    public StatisticsEventBuilder putTarget(String target) {
        try {
            params.put(KEY_SOURCE, target);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }


    /**
     * No key is required; if no put succeeded, an empty object is sent.
     */
    public void send() {
        StatisticsManager.getIns(AppHolder.getAppContext()).doStatistics(EVENT_NAME, params);
    }
}
