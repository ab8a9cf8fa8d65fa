package unnamed;

public final class DateUtils {

    private DateUtils() {
    }

    /** Whether two time stamps (ms) fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(long time1, long time2) {
        return DateUtil.isSameDay(time1, time2);
    }
}
