// Stand-in for Sensors Analytics' SensorsDataAutoTrackHelper (the SDK is not served in a complete version): the hook
// its build plugin puts at the end of click handlers to record the click. Clicks are not recorded here.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }
}
