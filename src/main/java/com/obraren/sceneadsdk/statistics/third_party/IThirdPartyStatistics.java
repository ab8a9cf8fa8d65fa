package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * A third-party analytics service that SDK events are also sent to.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject properties);
}
