/*
 * Keeps a few settings in PreferenceHelper, some read straight from storage on every call and some
 * cached in static fields. The enabled flag and the plain flag are re-read on each call; the
 * string value and the cached flag keep an in-memory copy that their setters update together with
 * storage. flagEnabled and flagSet are never stored, so each process starts with flagEnabled true
 * and flagSet false.
 */
package unnamed;

import android.text.TextUtils;

public class PreferenceFlags {
    private static final String enabledKey = StringDecoder.decode("");
    private static int cacheIndex = -1;
    private static String stringKey = StringDecoder.decode("");
    private static String cachedString;
    private static boolean needsLoad = true;
    private static String flagKey = StringDecoder.decode("");
    private static boolean cachedFlag = false;
    private static String cachedFlagKey = StringDecoder.decode("");
    private static boolean flagSet;
    private static boolean flagEnabled = true;

    public static void setEnabled(boolean enabled) {
        PreferenceHelper.putBoolean(enabledKey, enabled);
    }

    public static boolean isEnabled() {
        return PreferenceHelper.getBoolean(enabledKey, false);
    }

    /**
     * Reads storage at most once per process: after the first load needsLoad stays false, so a
     * stored empty value is not re-read until setStringValue replaces the cache.
     */
    public static String getStringValue() {
        if (TextUtils.isEmpty(cachedString)) {
            if (needsLoad) {
                cachedString = PreferenceHelper.getString(stringKey, "");
                needsLoad = false;
            }
        }
        return cachedString;
    }

    public static void setStringValue(String stringValue) {
        cachedString = stringValue;
        PreferenceHelper.putString(stringKey, stringValue);
    }

    public static boolean getFlag() {
        return PreferenceHelper.getBoolean(flagKey, false);
    }

    public static void setFlag(boolean flagValue) {
        PreferenceHelper.putBoolean(flagKey, flagValue);
    }


    public static boolean isCachedFlag() {
        // Only true is cached, so while the value is false each call reads storage again.
        if (!cachedFlag) {
            cachedFlag = PreferenceHelper.getBoolean(cachedFlagKey, false);
        }
        return cachedFlag;
    }

    public static void setCachedFlag(boolean flagValue) {
        cachedFlag = flagValue;
        PreferenceHelper.putBoolean(cachedFlagKey, flagValue);
    }


    public static boolean isFlagSet() {
        return flagSet;
    }

    public static boolean isFlagEnabled() {
        return flagEnabled;
    }

    public static void setFlagEnabled(boolean enabled) {
        flagEnabled = enabled;
        // flagSet records that setFlagEnabled was called at least once, whatever value it was
        // given.
        flagSet = true;
    }
}
