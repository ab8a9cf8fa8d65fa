package unnamed;

public final class DateUtils {

    private static volatile long serverTimeStamp;

    private DateUtils() {
    }

    /** Keeps the server's current time stamp (ms) as last told by it; 0 is ignored. */
    public static void saveTimeStamp(long timeStamp) {
        if (timeStamp > 0) {
            serverTimeStamp = timeStamp;
        }
    }

    /** Whether two time stamps (ms) fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(long time1, long time2) {
        return DateUtil.isSameDay(time1, time2);
    }
}
