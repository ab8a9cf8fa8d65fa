package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 格式化时间
 */
public class DateFormatUtils {

    public final static String DEFAULT_FORMAT = StringDecoder.decode("");
    public final static String DEFAULT_PATTERN = StringDecoder.decode("");

    /**
     * Format a date with default {@code DEFAULT_PATTERN} field.
     *
     * @param date The date will be formatted.
     * @return A formatted string.
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(date, DEFAULT_PATTERN);
    }

    /**
     * Format a date with the given pattern.
     *
     * @param date    The date will be formatted.
     * @param pattern The pattern of formatting.
     * @return A formatted string.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        return formatDateWithLocale(date, pattern, Locale.getDefault());
    }

    /**
     * Format a date with the given <tt>Locale</tt>.
     *
     * @param date    The date will be formatted.
     * @param pattern The pattern of formatting.
     * @param locale  The locale to be used.
     * @return A formatted string.
     */
    public static String formatDateWithLocale(Date date, String pattern, Locale locale) {

        if (TextUtils.isEmpty(pattern))
            pattern = DEFAULT_PATTERN;

        final SimpleDateFormat formatter = getFormatter(pattern, locale);
        if (formatter == null)
            return "";

        try {
            return formatter.format(date);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String formatDateDefault(Date date, Locale locale) {
        return formatDateWithLocale(date, DEFAULT_PATTERN, locale);
    }

    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    private synchronized static SimpleDateFormat getFormatter(String pattern, final Locale locale) {
        //先从缓存中获取已创建过的SimpleDateFormat
        final String key = pattern + "|" + locale;
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(key);
        //没有创建过
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    SimpleDateFormat formatter = null;
                    try {
                        if (locale == null) {
                            formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            formatter = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e){
                    }
                    return formatter;
                }
            };

            //确认SimpleDateFormat创建成功后再放入缓存
            if (threadLocal.get() != null) {
                formatCache.put(key, threadLocal);
            }
        }
        return threadLocal.get();
    }

    public static String formatMillis(long millis, String pattern) {

        if (TextUtils.isEmpty(pattern))
            pattern = DEFAULT_PATTERN;

        final SimpleDateFormat formatter = getFormatter(pattern, Locale.getDefault());
        if (formatter == null)
            return "";

        try {
            return formatter.format(millis);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * 解析出的参考时间是否早于指定时间
     *
     * @return 参考时间小于指定时间时返回 true
     */
    public static boolean isBeforeNow(long time) {
        try {
            Date date = getFormatter(DateFormatUtils.DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(""));
            if (date == null) {
                return false;
            }
            return date.getTime() < time;

        } catch (ParseException e) {
            return false;
        }
    }


    public static boolean isAfterNow(Date from) {

        try {
            Date to = getFormatter(DateFormatUtils.DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(""));
            return from.after(to);
        } catch (ParseException e) {
        }
        return false;
    }
}
