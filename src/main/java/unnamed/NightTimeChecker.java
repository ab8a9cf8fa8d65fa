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

        // The configured range (times of day in minutes) only applies when its start and end are set (not 00:00);
        // otherwise the default range is used.
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        int now = hour * 60 + minute;
        if (start != 0 && end != 0) {
            return start <= end ? now >= start && now < end : now >= start || now < end;
        }

        if (hour >= 6 && hour <= 18) {
            return false;
        }

        return true;
    }
}
