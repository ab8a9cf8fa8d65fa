// Stand-in for Sensors Analytics' SensorsDataTrackEventCallBack (see SensorsDataAPI).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Asked before an event is kept; false drops it. */
public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
