package unnamed

import java.util.Locale

/** Turns a size in bytes into a display value and unit, e.g. ("12.3", "MB"). */
object JunkSizeParser {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    fun formatSize(bytes: Long): Pair<String, String> {
        if (bytes < 1024L) {
            return Pair(maxOf(bytes, 0L).toString(), UNITS[0])
        }
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024.0 && unit < UNITS.size - 1) {
            value /= 1024.0
            unit++
        }
        return Pair(String.format(Locale.US, "%.1f", value), UNITS[unit])
    }

    fun toDisplayPair(bytes: Long): Pair<String, String> = formatSize(bytes)

    fun parse(bytes: Long?): Pair<String, String> = formatSize(bytes ?: 0L)

    /** The size in MB. */
    fun toSizeValue(bytes: Long): Double = bytes / (1024.0 * 1024.0)
}
