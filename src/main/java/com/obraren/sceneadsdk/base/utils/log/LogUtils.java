package com.obraren.sceneadsdk.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * SDK logger: writes to logcat while the SDK runs in debug mode.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "SceneAdSdk";

    private LogUtils() {
    }

    private static boolean enabled() {
        return SceneAdSdk.isDebug();
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    public static void logd(String tag, String msg) {
        if (enabled()) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (enabled()) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    /** As {@link #logi(String, String)}; {@code toFile} (also keep it in the log file) is not kept in this build. */
    public static void logi(String tag, String msg, boolean toFile) {
        logi(tag, msg);
    }

    public static void logw(String tag, String msg) {
        if (enabled()) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (enabled()) {
            Log.e(tag(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, Throwable error) {
        if (enabled()) {
            Log.e(tag(tag), String.valueOf(error), error);
        }
    }

    /** Whether the SDK's log is on. */
    public static boolean isLogEnable() {
        return enabled();
    }

    public static void logv(String tag, String msg) {
        if (enabled()) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }
}
