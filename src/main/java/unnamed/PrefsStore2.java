/*
 * Static accessors for three values kept in the app's SharedPreferences: two longs and one
 * boolean. Each call opens its file through CommonApp's context in mode 0 (private), with file and
 * key names from StringDecoder. Writes use commit, which stores the change synchronously on the
 * calling thread.
 */
package unnamed;

import com.lorvaria.base.CommonApp;

public class PrefsStore2 {
    public static void setStoredLong(long j) {
        CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putLong(StringDecoder.decode(""), j).commit();
    }
    public static long getStoredLong() {
        // Returns -1 when the key is absent, so an absent value looks the same as a stored -1.
        return CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), 0).getLong(StringDecoder.decode(""), -1L);
    }
    public static void setStoredLongFallback(long j) {
        CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putLong(StringDecoder.decode(""), j).commit();
    }
    public static long getStoredLongFallback() {
        // Same default of -1 when nothing has been stored.
        return CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), 0).getLong(StringDecoder.decode(""), -1L);
    }
    public static void setStoredBoolean(boolean bl) {
        CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putBoolean(StringDecoder.decode(""), bl).commit();
    }
    public static boolean getStoredBoolean() {
        // Returns false when the key was never written.
        return CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), 0).getBoolean(StringDecoder.decode(""), false);
    }
}
