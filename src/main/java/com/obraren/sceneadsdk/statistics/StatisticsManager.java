package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.StatisticsReporter;

/**
 * Records SDK statistics events (kept by {@link StatisticsReporter} for upload).
 */
public final class StatisticsManager {

    private static volatile StatisticsManager sInstance;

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

    /** Records which ad components (network modules) this app contains. */
    public void doAdComponentContainStatistics(List<String> components) {
        JSONObject data = new JSONObject();
        try {
            data.put("ad_components", new JSONArray(components));
        } catch (JSONException ignored) {
        }
        doStatistics("ad_component_contain", data);
    }

    /** Records a mini-game event. */
    public void doMiniGameEven(String event, JSONObject data) {
        doStatistics(event, data);
    }

    /** Records a mini-game's play time. */
    public void doPlayMiniGameEven(String event, JSONObject data) {
        doStatistics(event, data);
    }
}
