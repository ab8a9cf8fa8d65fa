package unnamed;

import java.util.Locale;

/**
 * File helpers: a byte count as a size text.
 */
public final class BitmapSaver {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private BitmapSaver() {
    }

    /** e.g. 1536 -> "1.50KB", 0 -> "0B". */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + UNITS[0] : String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
