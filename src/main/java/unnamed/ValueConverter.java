/*
 * Null-tolerant conversion of arbitrary objects to strings, URL-encoded strings and numbers,
 * falling back to a caller default. getInt and getInteger go through getLong, so all numeric
 * parsing happens in one place.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

public class ValueConverter {

    public static String encodeUrl(Object value) {
        try {
            // 空格编码为%20而不是+
            return (URLEncoder.encode(getString(value, ""), "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取String
     */
    public static String getString(Object value, String defaultValue) {
        if (value != null) {
            return value.toString();
        }
        return defaultValue;
    }

    public static int getInt(Object o, int i) {
        Integer integer = getInteger(o, Integer.valueOf(i));
        // This check never fails, because getLong returns either a parsed value or the non-null
        // default built from i.
        Objects.requireNonNull(integer);
        return integer.intValue();
    }

    public static Integer getInteger(Object o, Integer i) {
        Long value = getLong(o, i == null ? null : Long.valueOf((long) i.intValue()));
        // The narrowing cast keeps the low 32 bits: 4294967297L becomes 1.
        return value != null ? Integer.valueOf((int) value.longValue()) : null;
    }

    /**
     * 通过Object获取Long
     */
    public static Long getLong(Object value, Long defaultValue) {
        // Numbers are truncated by longValue (3.9 gives 3). Strings must parse as whole numbers,
        // so "12.5", "" and non-numeric text return the default.
        if (value instanceof Number) {
            return Long.valueOf(((Number) value).longValue());
        }
        if (value == null || value.toString().length() == 0) {
            return defaultValue;
        }
        try {
            return Long.valueOf(Long.parseLong(value.toString()));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
