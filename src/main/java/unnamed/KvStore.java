/*
 * Static facade over one MMKV instance opened in multi-process mode when the class loads, so
 * values are shared between the app's processes. Each getter passes straight through to an MMKV
 * decode call. The one-argument getters default to 0, false, 0.0 or an empty string.
 */
package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class KvStore {

    private static MMKV store;

    static {
        // The instance is opened at class load, so MMKV must already be initialised when any
        // KvStore member is first touched.
        store = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);
    }

    public static int getInt(String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }

    /**
     * 清空所有的key value
     */
    public static void clear() {
        store.clearAll();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }

    public static double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    public static float getFloat(String key) {
        // The int literal 0 widens to 0.0f.
        return getFloat(key, 0);
    }

    public static double getDouble(String key, double defaultValue) {
        return store.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return store.decodeFloat(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        return store.decodeLong(key, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return store.decodeParcelable(key, tClass);
    }

    public static String getString(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * remove and removeKey both drop a single key, through different MMKV calls.
     */
    public static void remove(String key){
        store.remove(key);
    }

    /**
     * 删除某个key
     */
    public static void removeKey(String key) {
        store.removeValueForKey(key);
    }

    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    /**
     * Removes every key in the array with one MMKV call.
     */
    public static void removeKeys(String[] keys) {
        store.removeValuesForKeys(keys);
    }

    public static void putDouble(String key, double value) {
        store.encode(key, value);
    }

    public static void putString(String key, String value) {
        store.encode(key, value);
    }

    /**
     * The value is unboxed, so a null Integer throws NullPointerException.
     */
    public static void putInteger(String key, Integer value) {
        store.encode(key, value.intValue());
    }

    public static void putFloat(String key, float value) {
        store.encode(key, value);
    }

    public static void putLong(String key, long value) {
        store.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        store.encode(key, value);
    }
}
