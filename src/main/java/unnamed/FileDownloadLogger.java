/*
 * Android log wrapper that tags each message 'FileDownloader.' plus the caller's simple class
 * name. WARN and ERROR always print, while VERBOSE, DEBUG and INFO print only while the static
 * enabled flag is true.
 */
package unnamed;

import android.util.Log;

public class FileDownloadLogger {
    public static boolean enabled = false;

    private static final String TAG_PREFIX = "FileDownloader.";

    /**
     * A Class argument is used as-is, so static callers can pass Foo.class; any other object
     * contributes its runtime class, so a BaseTask subclass named Foo gives 'FileDownloader.Foo'.
     */
    private static String buildTag(Object sourceObj) {
        Class<?> sourceClass = sourceObj instanceof Class ? (Class<?>) sourceObj :
                sourceObj.getClass();
        return TAG_PREFIX + sourceClass.getSimpleName();
    }

    private static void log(int printLevel, Object sourceObj, String msg,
                            Object... args) {
        logWithThrowable(printLevel, sourceObj, null, msg, args);
    }

    private static void logWithThrowable(int printLevel, Object sourceObj,
                                         Throwable throwable, String msg, Object... args) {
        // Formatting happens only after the level check, so suppressed messages cost no
        // formatting; a throwable's stack trace goes through printStackTrace, not into the Log
        // entry.
        if (printLevel >= Log.WARN || FileDownloadLogger.enabled) {
            final String log = com.liulishuo.filedownloader.util.FileDownloadUtils.formatString(msg, args);
            Log.println(printLevel, buildTag(sourceObj), log);
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    public static void v(Object sourceObj, String msg, Object... args) {
        log(Log.VERBOSE, sourceObj, msg, args);
    }

    public static void d(Object sourceObj, String msg, Object... args) {
        log(Log.DEBUG, sourceObj, msg, args);
    }

    public static void i(Object sourceObj, String msg, Object... args) {
        log(Log.INFO, sourceObj, msg, args);
    }

    public static void w(Object sourceObj, String msg, Object... args) {
        log(Log.WARN, sourceObj, msg, args);
    }

    public static void e(Object sourceObj, String msg, Object... args) {
        log(Log.ERROR, sourceObj, msg, args);
    }

    public static void eWithThrowable(Object sourceObj, Throwable throwable, String msg, Object... args) {
        logWithThrowable(Log.ERROR, sourceObj, throwable, msg, args);
    }

}
