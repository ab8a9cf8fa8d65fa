package unnamed;

/**
 * Builds a log line from a format and its arguments (String.format rules; the format alone when there are none).
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (java.util.IllegalFormatException e) {
            return format;
        }
    }
}
