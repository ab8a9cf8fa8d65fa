// Stand-in for Sensors Analytics' SAEventListener (see SensorsDataAPI).
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

/** Told of each event kept and of the user-id changes. */
public interface SAEventListener {
    void trackEvent(JSONObject eventJson);

    void login();

    void logout();

    void identify();

    void resetAnonymousId();
}
