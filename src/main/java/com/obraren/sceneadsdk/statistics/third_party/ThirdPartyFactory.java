package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * Gives the third-party analytics service. No analytics SDK (Sensors) is built into this app, so events go to
 * the SDK log.
 */
public final class ThirdPartyFactory {

    private static final IThirdPartyStatistics LOG_STATISTICS = new IThirdPartyStatistics() {
        @Override
        public void execUpload(Context context, String event, JSONObject properties) {
            LogUtils.logd("ThirdPartyStatistics", event + " " + properties);
        }
    };

    private ThirdPartyFactory() {
    }

    public static IThirdPartyStatistics getStatistics() {
        return LOG_STATISTICS;
    }
}
