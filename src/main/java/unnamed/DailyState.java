/*
 * Keeps an enabled flag, a dismissed flag and a token in memory-only static fields, and persists a
 * day-of-year marker through KvStore to detect the first use on a new day.
 */
package unnamed;

import java.util.Calendar;

public class DailyState {
    private static boolean enabled = false;
    private static String token = null;
    private static boolean dismissed = false;

    private static final String dayKey = StringDecoder.decode("");

    public static String getToken() {
        return token;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isNewDay(){
        // 오늘날짜를 한번도 기록하지 않은 경우는 새로운 날짜이다.
        Calendar c = Calendar.getInstance();
        // The default 0 never equals Calendar.DAY_OF_YEAR, which starts at 1, so a marker that was
        // never saved counts as a new day.
        int today = KvStore.getInt(dayKey, 0);
        return today != c.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isDismissed(){
        return dismissed;
    }

    public static void setDismissed(boolean flag){
        dismissed = flag;
    }

    public static void saveToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        KvStore.putInteger(dayKey, today);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setToken(String t) {
        token = t;
    }

}
