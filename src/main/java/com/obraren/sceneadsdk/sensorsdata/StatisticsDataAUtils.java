package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Device/JSON helpers for statistics properties (as in the Sensors Analytics SDK).
 */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return TextUtils.isEmpty(manufacturer) ? "UNKNOWN" : manufacturer.trim();
    }

    /** Screen width in the device's natural (portrait) orientation. */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    /** Screen height in the device's natural (portrait) orientation. */
    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }

    /** Copies every property of {@code source} into {@code dest} (overwriting). */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /** Copies the super properties of {@code source} into {@code dest}: as {@link #mergeJSONObject}, a later value wins. */
    public static void mergeSuperJSONObject(JSONObject source, JSONObject dest) {
        try {
            mergeJSONObject(source, dest);
        } catch (JSONException ignored) {
        }
    }
}
