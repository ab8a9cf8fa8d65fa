package com.obraren.sceneadsdk.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's named preference file. A value stored under the key with another type reads as the default. The SDK's
 * files are kept apart from the app's (prefix "sceneadsdk_"): their hidden names are all "", as are the app's.
 */
public class SharePrefenceUtils {

    private final SharedPreferences prefs;

    public SharePrefenceUtils(Context context, String name) {
        prefs = context.getSharedPreferences("sceneadsdk_" + name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key) {
        try {
            return prefs.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        try {
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
