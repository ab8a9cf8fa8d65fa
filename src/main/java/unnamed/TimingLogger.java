/*
 * Static stopwatch over two shared timestamps: start() sets startTime and mark() sets markTime,
 * and either call turns on the enabled flag that every log method checks. Each log method measures
 * now minus one of those times in milliseconds, sends it to EventTracker4 and writes it through
 * DebugLog2. Most methods also send a success or failure label, and most add a label chosen by
 * PreferenceFlags. stop() turns logging off until start() or mark() runs again, and logging never
 * resets the timestamps, so repeated calls keep measuring from the same point.
 */
package unnamed;

/**
 * Measures elapsed times from a start or mark point and reports them as events and debug logs.
 */
public class TimingLogger {
    private static final String TAG = StringDecoder.decode("");

    /**
     * True if logs are enabled.
     */
    private static boolean enabled = false;
    private static long startTime = 0;
    private static long markTime = 0;

    /**
     * Start recording a block of time
     */
    public static void start() {
        // For example, start() at 10,000 ms followed by logFromStart at 10,250 ms reports a cost
        // of 250.
        startTime = System.currentTimeMillis();
        enabled = true;
    }

    /**
     * Stop recording a block of time
     */
    public static void stop() {
        enabled = false;
    }

    /**
     * Use start(), then call this method to log
     */
    public static void logStart(boolean isSuccess) {
        // Because mark() also enables logging, calling this after only mark() measures from
        // whatever startTime holds, which is 0 if start() never ran, so the cost equals the
        // current epoch milliseconds.
        if (enabled) {
            // 记录时间
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            boolean isFV = PreferenceFlags.isFlagEnabled();
            EventTracker4.track(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""), costTime,
                    StringDecoder.decode(isFV ? "" : ""));
            // 调试打日志
            DebugLog2.logAndReport(TAG, String.format(StringDecoder.decode(""), costTime));
        }

    }


    /**
     * Start recording a block of time
     */
    public static void mark() {
        markTime = System.currentTimeMillis();
        enabled = true;
    }

    public static void logFromMark(boolean isSuccess) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            // Measured against markTime rather than startTime, so start() and mark() can time
            // overlapping spans independently.
            long costTime = endTime - markTime;
            EventTracker4.track(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""), costTime,
                    "");
            // 调试打日志
            DebugLog2.logAndReport(TAG, String.format(StringDecoder.decode(""), costTime));
        }

    }

    public static void logFromStart(boolean isSuccess) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            EventTracker4.track(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""), costTime,
                    "");
            // 调试打日志
            DebugLog2.logAndReport(TAG, String.format(StringDecoder.decode(""), costTime));
        }
    }

    public static void logFinish(boolean isSuccess) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            boolean isFV = PreferenceFlags.isFlagEnabled();
            EventTracker4.track(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""),
                    costTime, StringDecoder.decode(isFV ? "" : ""));
            // 调试打日志
            DebugLog2.logAndReport(TAG, String.format(StringDecoder.decode(""), costTime));
        }
    }

    public static void logPlain() {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;

            boolean isFV = PreferenceFlags.isFlagEnabled();
            // Unlike the others, this method takes no success flag and sends no success or failure
            // label.
            EventTracker4.track(StringDecoder.decode(""), "", costTime,
                    StringDecoder.decode(isFV ? "" : ""));
            // 调试打日志
            DebugLog2.logAndReport(TAG, String.format(StringDecoder.decode(""), costTime));
        }

    }


    public static void logFinishWithState(boolean isSuccess) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            boolean isFV = PreferenceFlags.isFlagEnabled();
            EventTracker4.track(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""),
                    costTime, StringDecoder.decode(isFV ? "" : ""));
            // 调试打日志
            DebugLog2.logAndReport(TAG, String.format(StringDecoder.decode(""), costTime));
        }
    }
}
