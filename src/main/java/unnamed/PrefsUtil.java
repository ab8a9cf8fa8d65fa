/*
 * Static helpers around one private-mode SharedPreferences file, reopened by name on every call,
 * for reading strings and for writing or removing single keys. Long values are stored as longs,
 * strings as they are, and any other object is turned into a string by JsonConverter.toJson, so
 * getString reads it back as that JSON text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.nfgame.sdk.JsonConverter;

public class PrefsUtil {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("nfgame_android_sdk", 0);
    }

    public static String getString(Context context, String str) {
        // Returns null for a missing key; a key written as a Long makes SharedPreferences throw
        // ClassCastException here.
        return getStringOrDefault(context, str, null);
    }

    public static String getStringOrDefault(Context context, String str, String str2) {
        return getPrefs(context).getString(str, str2);
    }

    public static void putValue(Context context, String str, Object obj) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        // Only Long is kept numeric; an Integer, Boolean or Double goes through JsonConverter and
        // is saved as a string.
        if (obj instanceof Long) {
            edit.putLong(str, ((Long) obj).longValue());
        } else {
            edit.putString(str, obj instanceof String ? (String) obj : JsonConverter.toJson(obj));
        }
        // apply writes to disk asynchronously and reports no result.
        edit.apply();
    }

    public static void removeValue(Context context, String str) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.remove(str);
        edit.apply();
    }

    /**
     * When z is true, commit writes synchronously on the calling thread, but its success flag is
     * discarded; when false it behaves like putValue.
     */
    public static void putValueWithCommit(Context context, String str, Object obj, boolean z) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        if (obj instanceof Long) {
            edit.putLong(str, ((Long) obj).longValue());
        } else {
            edit.putString(str, obj instanceof String ? (String) obj : JsonConverter.toJson(obj));
        }
        if (z) {
            edit.commit();
        } else {
            edit.apply();
        }
    }
}
