/*
 * A static logger that writes to Android's Log under ImageLoader's tag. A global switch controls
 * all output and a separate switch controls debug messages. Every public method funnels into
 * print, which formats the message, appends any throwable's stack trace and writes at the given
 * priority.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.util.Log;

public final class L {

    private static final String MESSAGE_FORMAT = "%1$s\n%2$s";
    /**
     * Volatile so changes made on one thread are seen by loggers on other threads. Debug output is
     * off and logging is on by default.
     */
    private static volatile boolean sDebugEnabled;
    private static volatile boolean sLogEnabled = true;

    private L() {
    }


    public static void w(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public static void d(String message, Object... args) {
        if (sDebugEnabled) print(Log.DEBUG, null, message, args);
    }

    /**
     * Despite its name, this turns off all logging, not just the debug flag.
     */
    @Deprecated
    public static void disableDebug() {
        setLogEnabled(false);
    }

    public static void e(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public static void logError(Throwable e) {
        print(Log.ERROR, e, null);
    }

    @Deprecated
    public static void enableDebug() {
        setLogEnabled(true);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        sDebugEnabled = debugEnabled;
    }

    public static void logErrorWithMessage(Throwable e, String message, Object... args) {
        print(Log.ERROR, e, message, args);
    }

    public static void i(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    private static void print(int priority, Throwable throwable, String message, Object... args) {
        if (!sLogEnabled) return;

        // The message is formatted only when arguments are given, so a message containing '%' with
        // no arguments passes through unchanged.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null) {
            // With a throwable, a null message falls back to the throwable's message. For example,
            // ("boom", trace) becomes "boom\n" followed by the trace.
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format(MESSAGE_FORMAT, message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, ImageLoader.TAG, message);
    }


    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
