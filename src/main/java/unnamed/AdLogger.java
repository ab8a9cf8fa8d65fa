/*
 * Provides tagged loggers that format a message, optionally add a throwable's stack trace, prefix
 * process and thread details, and pass the result to a LogCollector. Loggers are cached per tag in
 * a shared map, so every getLogger call with the same tag returns the same instance. Each instance
 * reports to its own collector if one was set, otherwise to the static global collector, and drops
 * the event when neither exists. A static disabled flag stops every log method before any
 * formatting happens.
 */
package unnamed;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

public abstract class AdLogger {
    /**
     * Set only by disable(), and no shown method clears it, so once set every log call returns 0
     * without formatting or reporting.
     */
    private static boolean disabled;
    /**
     * Entries are added under a lock on the map itself in getLogger and are never removed.
     */
    private static HashMap<String, AdLogger> loggers = new HashMap();
    /**
     * When set, this collector takes precedence over globalLogger in printLog.
     */
    private LogCollector logger;
    private static LogCollector globalLogger;

    static {
        // Runs once when the class is first loaded, so it completes before any logger can be
        // obtained.
        LogInitializer.initialize();
    }

    public AdLogger() {
    }

    public static void init(Context context) {
    }

    /**
     * On first use of a tag, creates an anonymous subclass whose getTag returns that tag. Two
     * calls with "net" return the same instance, so a collector set on one is seen by the other.
     */
    public static AdLogger getLogger(final String tag) {
        synchronized(loggers) {
            AdLogger logger = loggers.get(tag);
            if (logger == null) {
                logger = new AdLogger() {
                    @Override
                    public String getTag() {
                        return tag;
                    }
                };
                loggers.put(tag, logger);
            }

            return logger;
        }
    }

    /**
     * Returns this so a collector can be attached in a chain. Passing null makes this logger fall
     * back to the global collector.
     */
    public AdLogger setLogger(LogCollector logger) {
        this.logger = logger;
        return this;
    }

    public static void disable() {
        disabled = true;
    }

    /**
     * Levels passed by method name are verbose 2, debug 3, info 4, warn 5, and 6 for both error
     * and fatal. String.format is applied only when arguments are given, so a format of "100%"
     * with no arguments is sent as it is. The trace follows a newline, so a null throwable leaves
     * a trailing newline. A null format throws NullPointerException on toString.
     */
    public final int logVerbose(Throwable poThrowable, Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(2, 0, (poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString()) + '\n' + this.stackTraceToString(poThrowable));
    }

    public final int logVerbose(Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(2, 0, poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString());
    }

    public final int logVerbose(Throwable poThrowable) {
        return disabled ? 0 : this.printLog(2, 0, this.stackTraceToString(poThrowable));
    }

    public final int logDebug(Throwable piThrowable) {
        return disabled ? 0 : this.printLog(3, 0, this.stackTraceToString(piThrowable));
    }

    public final int logDebug(Throwable poThrowable, Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(3, 0, (poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString()) + '\n' + this.stackTraceToString(poThrowable));
    }

    public final int logDebug(Object piFormat, Object... poArguments) {
        if (disabled) {
            return 0;
        } else {
            String str = piFormat.toString();
            if (poArguments.length > 0) {
                str = String.format(str, poArguments);
            }

            return this.printLog(3, 0, str);
        }
    }

    public final int logError(Throwable poThrowable, Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(6, 0, (poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString()) + '\n' + this.stackTraceToString(poThrowable));
    }

    public final int logError(Throwable piThrowable) {
        // This overload passes 1 as the second printLog argument, the logFatal overloads pass 3,
        // and the others pass 0; reportEvent receives the value unchanged.
        return disabled ? 0 : this.printLog(6, 1, this.stackTraceToString(piThrowable));
    }

    public int logError3(Throwable piThrowable) {
        return disabled ? 0 : this.printLog(6, 0, this.stackTraceToString(piThrowable));
    }

    public final int logError2(Throwable piThrowable) {
        return disabled ? 0 : this.printLog(6, 0, this.stackTraceToString(piThrowable));
    }

    public final int logError(Object piFormat, Object... poArguments) {
        if (disabled) {
            return 0;
        } else {
            String str = piFormat.toString();
            if (poArguments.length > 0) {
                str = String.format(str, poArguments);
            }

            return this.printLog(6, 0, str);
        }
    }

    public final int logFatal(Throwable piThrowable) {
        return disabled ? 0 : this.printLog(6, 3, this.stackTraceToString(piThrowable));
    }

    public final int logFatal(Throwable poThrowable, Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(6, 3, (poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString()) + '\n' + this.stackTraceToString(poThrowable));
    }

    public final int logFatal(Object piFormat, Object... poArguments) {
        if (disabled) {
            return 0;
        } else {
            String str = piFormat.toString();
            if (poArguments.length > 0) {
                str = String.format(str, poArguments);
            }

            return this.printLog(6, 3, str);
        }
    }

    public final int logInfo(Throwable piThrowable) {
        return disabled ? 0 : this.printLog(4, 0, this.stackTraceToString(piThrowable));
    }

    public final int logInfo(Object piFormat, Object... poArguments) {
        if (disabled) {
            return 0;
        } else {
            String str = piFormat.toString();
            if (poArguments.length > 0) {
                str = String.format(str, poArguments);
            }

            return this.printLog(4, 0, str);
        }
    }

    public final int logInfo(Throwable poThrowable, Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(4, 0, (poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString()) + '\n' + this.stackTraceToString(poThrowable));
    }

    public final int logWarn(Object piFormat, Object... poArguments) {
        if (disabled) {
            return 0;
        } else {
            String str = piFormat.toString();
            if (poArguments.length > 0) {
                str = String.format(str, poArguments);
            }

            return this.printLog(5, 0, str);
        }
    }

    public final int logWarn(Throwable piThrowable) {
        return disabled ? 0 : this.printLog(5, 0, this.stackTraceToString(piThrowable));
    }

    public final int logWarn(Throwable poThrowable, Object piFormat, Object... poArguments) {
        return disabled ? 0 : this.printLog(5, 0, (poArguments.length > 0 ? String.format(piFormat.toString(), poArguments) : piFormat.toString()) + '\n' + this.stackTraceToString(poThrowable));
    }

    /**
     * A call with a single String argument resolves to this overload rather than the varargs one,
     * so the text is never run through String.format.
     */
    public final int logWarn(String message) {
        if (disabled) {
            return 0;
        } else {
            String str = message;

            return this.printLog(5, 0, str);
        }
    }

    /**
     * Returns an empty string for a null throwable, or when any throwable in its cause chain is an
     * UnknownHostException; otherwise it returns the printed stack trace.
     */
    private String stackTraceToString(Throwable throwable) {
        String str = "";
        if (throwable == null) {
            return str;
        } else {
            try {
                Throwable loop = throwable;

                // Network lookup failures are not worth a stack trace
                while(loop != null) {
                    if (loop instanceof UnknownHostException) {
                        return str;
                    }

                    loop = loop.getCause();
                }

                // Printing into a StringWriter captures the same text, causes included, that
                // printStackTrace would write to standard error.
                StringWriter errors = new StringWriter();
                PrintWriter pw = new PrintWriter(errors);
                throwable.printStackTrace(pw);
                pw.flush();
                str = errors.toString();
                errors.close();
            } catch (Throwable error) {
                // If rendering fails, an OutOfMemoryError yields a fixed text and any other error
                // yields its message, which may be null.
                if (error instanceof OutOfMemoryError) {
                    str = "getStackTraceString oom";
                } else {
                    str = error.getMessage();
                }
            }

            return str;
        }
    }

    /**
     * Always returns 0. For pid 1234 and tid 1240 on thread "main", the message "hi" becomes
     * "1234-1240(main) hi". If those calls throw, the message is sent without the prefix. The
     * second argument reaches reportEvent as is, with null in the fourth position.
     */
    private int printLog(int logLevel, int pid, String msg) {
        String s = msg;

        try {
            s = android.os.Process.myPid() + "-" + android.os.Process.myTid() + "(" + Thread.currentThread().getName() + ") " + s;
        } catch (Throwable ignored) {
        }

        String tag = this.getTag();
        LogCollector reporter = this.logger == null ? globalLogger : this.logger;

        // With no collector set at either level, the event is silently dropped.
        if (reporter != null) {
            reporter.reportEvent(tag, logLevel, pid, (String) null, s);
        }

        return 0;
    }

    public abstract String getTag();

    /**
     * Creates the tagged logger if needed, so a collector can be assigned before anything logs
     * under that tag.
     */
    public static void setLoggerForTag(String tag, LogCollector logger) {
        getLogger(tag).setLogger(logger);
    }

    /**
     * Replaces the collector used by every logger that has none of its own, and returns the
     * argument typed as the caller's collector class.
     */
    public static <Collector extends LogCollector> Collector setGlobalLogger(Collector logger) {
        globalLogger = logger;
        return logger;
    }

    /**
     * Returns the same shared instance as getLogger(tag).
     */
    public static AdLogger getLoggerFlagged(String tag, boolean flag) {
        return getLogger(tag);
    }

}
