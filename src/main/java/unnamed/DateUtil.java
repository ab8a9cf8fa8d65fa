package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day comparisons in the device's time zone.
 */
public final class DateUtil {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Today as yyyy-MM-dd (the form once-a-day reports store their last date in). */
    public static String getTodayString() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date());
    }
}
