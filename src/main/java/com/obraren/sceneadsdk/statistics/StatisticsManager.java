package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.StatisticsReporter;

/**
 * Records SDK statistics events (uploaded to the server by {@link StatisticsReporter}).
 */
public final class StatisticsManager {

    private static volatile StatisticsManager sInstance;
    private static volatile String pageEnterFrom;

    private StatisticsManager() {
    }

    public static StatisticsManager getIns(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsManager();
                }
            }
        }
        return sInstance;
    }

    public void doStatistics(String event, JSONObject data) {
        StatisticsReporter.sendStatistics(event, data != null ? data : new JSONObject());
    }

    /** Records an event whose properties come as a map. */
    public void doStatistics(String event, java.util.Map<String, Object> data) {
        doStatistics(event, data != null ? new JSONObject(data) : new JSONObject());
    }

    /** Records a click on an ad of the request's position. */
    public void doAdClickStatistics(com.obraren.sceneadsdk.base.common.ad.SceneAdRequest request, String source,
                                    String ecpm, int count, java.util.Map<String, Object> extra) {
        doStatistics("ad_click", adEvent(request, source, ecpm, count, extra));
    }

    /** Records a show of an ad of the request's position, with the show's result code. */
    public void doAdShowStatistics(com.obraren.sceneadsdk.base.common.ad.SceneAdRequest request, String source,
                                   String ecpm, int code, java.util.Map<String, Object> extra) {
        doStatistics("ad_show", adEvent(request, source, ecpm, code, extra));
    }

    private static JSONObject adEvent(com.obraren.sceneadsdk.base.common.ad.SceneAdRequest request, String source,
                                      String ecpm, int value, java.util.Map<String, Object> extra) {
        JSONObject data = extra != null ? new JSONObject(extra) : new JSONObject();
        try {
            data.put("ad_position", request != null ? request.getAdProductId() : null);
            data.put("ad_source", source);
            data.put("ecpm", ecpm);
            data.put("value", value);
        } catch (JSONException ignored) {
        }
        return data;
    }

    /** Records which ad components (network modules) this app contains. */
    public void doAdComponentContainStatistics(List<String> components) {
        JSONObject data = new JSONObject();
        try {
            data.put("ad_components", new JSONArray(components));
        } catch (JSONException ignored) {
        }
        doStatistics("ad_component_contain", data);
    }

    /** Records a mini-game event (the game's start or its play time). */
    public void doMiniGameEven(String event, JSONObject data) {
        doStatistics(event, data);
    }

    /** Keeps where the user entered the page being opened from (a deep link's statistics parameter). */
    public static void recordPageEnterFrom(String enterFrom) {
        pageEnterFrom = enterFrom;
    }

    /**
     * Adds where a launch comes from (the entrance and the page) to a deep-link JSON's jump parameters, which
     * unnamed.IntentRouteHelper.dispatchRoute reads back under the same (hidden) keys; a string that is not JSON, or
     * no origin at all, leaves the launch string as it is.
     */
    public static String addEnterFromToLaunchParam(String launchParams, String enterFrom, String pageFrom) {
        if ((enterFrom == null || enterFrom.isEmpty()) && (pageFrom == null || pageFrom.isEmpty())) {
            return launchParams;
        }
        try {
            JSONObject json = new JSONObject(launchParams);
            JSONObject jump = json.optJSONObject(unnamed.StringDecoder.decode(""));
            if (jump == null) {
                jump = new JSONObject();
            }
            jump.put(unnamed.StringDecoder.decode(""), enterFrom);
            jump.put(unnamed.StringDecoder.decode(""), pageFrom);
            json.put(unnamed.StringDecoder.decode(""), jump);
            return json.toString();
        } catch (Exception e) {
            return launchParams;
        }
    }
}
