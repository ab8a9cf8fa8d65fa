/*
 * Thin wrappers over android.util.Log that build each message with LogFormatter.format from a
 * format string and arguments, at debug, info and error level, with the last also logging a
 * throwable.
 */
package unnamed;

import android.util.Log;

public class FormattedLog {

	public static void logDebug(String tag, String format, Object... args) {
		Log.d(tag, LogFormatter.format(format, args));
	}

	public static void logInfo(String tag, String format, Object... args) {
		Log.i(tag, LogFormatter.format(format, args));
	}

	public static void logError(String tag, String format, Object... args) {
		Log.e(tag, LogFormatter.format(format, args));
	}

	public static void logErrorWithThrowable(String tag, Throwable throwable, String format, Object... args) {
		Log.e(tag, LogFormatter.format(format, args), throwable);
	}
}
