package com.lorvaria.base.utils;

import android.util.Log;

/**
 * The app's logger: every call writes to logcat.
 */
public final class LogUtils {
    private static final String TAG = "cleaner";

    private LogUtils() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void dTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logi(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        logi(msg);
    }

    public static void logError(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }
}
