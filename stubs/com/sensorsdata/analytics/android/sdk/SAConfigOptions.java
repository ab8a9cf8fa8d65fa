// Stand-in for Sensors Analytics' SAConfigOptions (see SensorsDataAPI): the start options, kept as given.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    private final String serverUrl;
    private boolean heatMap;
    private boolean log;
    private boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        heatMap = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectDisabled = true;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isHeatMapEnabled() {
        return heatMap;
    }

    public boolean isLogEnabled() {
        return log;
    }

    public boolean isDataCollectDisabled() {
        return dataCollectDisabled;
    }
}
