// Stand-in for Sensors Analytics' auto-track helper (the SDK is not served in a complete version): its build plugin
// writes these calls into click handlers; here a click is not recorded.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }
}
