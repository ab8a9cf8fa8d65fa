package unnamed;

import java.util.Calendar;

public class NightTimeChecker {

    public static boolean isNightTime() {

        int startHour = AppSettings.getNightStartHour();
        int startMinute = AppSettings.getNightStartMinute();
        int endHour = AppSettings.getNightEndHour();
        int endMinute = AppSettings.getNightEndMinute();

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The configured range only applies when all four values are set; otherwise the default range is used.
        if (startHour != 0 && startMinute != 0 && endHour != 0 && endMinute != 0) {
            if ((hour >= startHour && minute >= startMinute) || (hour < endHour && minute < endMinute)) {
                return true;
            }
        }

        if (hour >= 6 && hour <= 18) {
            return false;
        }

        return true;
    }
}
