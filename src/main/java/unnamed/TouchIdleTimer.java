/*
 * Process-wide singleton that times two keyed sources and idle periods between touches, reporting
 * each measurement through EventTracker4.trackEvent on the main looper. Each of the two keys has
 * its own start timestamp and event name. setSource marks a start time, and onPaused or setTag
 * post messages whose handler looks up the name and the elapsed milliseconds for the current
 * source or tag. A touch-up schedules a 300000 ms timeout and a touch-down cancels it, so the
 * timeout fires only after that long without a new touch. Keys other than the two known ones give
 * an empty name or zero time, and no report is sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

public class TouchIdleTimer {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile TouchIdleTimer instance;

    private String currentSource = "";
    private String currentTag = "";

    /**
     * Start times for firstKey and secondKey. They begin at construction and are reset by
     * markTimestamp and onResumed.
     */
    private long firstTimestamp = System.currentTimeMillis();
    private long secondTimestamp = System.currentTimeMillis();

    private final Handler handler;

    /**
     * Message codes; handleMessage compares msg.what against the literals 0, 1 and 2, so these
     * values must stay as they are.
     */
    private final int whatTag = 0;
    private final int whatSource = 1;
    private final int whatTimeout = 2;

    /**
     * Event names reported for firstKey and secondKey respectively; valueFor maps a key to its
     * name.
     */
    private final String firstValue;
    private final String secondValue;
    private final String firstKey;
    private final String secondKey;


    /**
     * Milliseconds since the timestamp that belongs to key, or 0 for any other key. Example:
     * setSource(firstKey) at 10000 ms and a call here at 12500 ms returns 2500.
     */
    private long elapsedSince(String key) {
        long now;
        long stored;
        if (firstKey.equals(key)) {
            now = System.currentTimeMillis();
            stored = firstTimestamp;
        } else {
            if (!secondKey.equals(key)) {
                return 0L;
            }
            now = System.currentTimeMillis();
            stored = secondTimestamp;
        }
        return now - stored;
    }

    /**
     * Static bridges through which the anonymous Handler reads this instance's state.
     */
    public static String getTag(TouchIdleTimer timer) {
        return timer.currentTag;
    }

    public static String lookupValue(TouchIdleTimer timer, String tag) {
        return timer.valueFor(tag);
    }

    public static long elapsedFor(TouchIdleTimer timer, String tag) {
        return timer.elapsedSince(tag);
    }

    public static String getCurrentSource(TouchIdleTimer timer) {
        return timer.currentSource;
    }

    public static TouchIdleTimer getInstance() {
        if (instance == null) {
            synchronized (TouchIdleTimer.class) {
                if (instance == null) {
                    instance = new TouchIdleTimer();
                }
            }
        }
        return instance;
    }

    private TouchIdleTimer() {
        firstValue = StringDecoder.decode("");
        secondValue = StringDecoder.decode("");
        firstKey = StringDecoder.decode("");
        secondKey = StringDecoder.decode("");
        // Bound to the main looper, so reports run on the main thread whichever thread posts the
        // message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int eventType = msg.what;
                String eventName = "";
                long elapsedTime = 0L;
                // Code 0 reports for the current tag and code 1 for the current source; both read
                // the clock when the message is handled, not when it is posted.
                if (eventType == 0) {
                    eventName = lookupValue(TouchIdleTimer.this, getTag(TouchIdleTimer.this));
                    elapsedTime = elapsedFor(TouchIdleTimer.this, getTag(TouchIdleTimer.this));
                } else if (1 == eventType) {
                    eventName = lookupValue(TouchIdleTimer.this, getCurrentSource(TouchIdleTimer.this));
                    elapsedTime = elapsedFor(TouchIdleTimer.this, getCurrentSource(TouchIdleTimer.this));
                } else if (2 == eventType) {
                    eventName = lookupValue(TouchIdleTimer.this, getCurrentSource(TouchIdleTimer.this));
                    // The timeout reports the fixed 300000 ms because it can only fire after that
                    // delay has passed with no new touch.
                    elapsedTime = 300000L;
                }
                // valueFor gives an empty name and elapsedSince gives 0 for unknown keys, so
                // either condition suppresses the report.
                if (!TextUtils.isEmpty(eventName) && elapsedTime != 0L) {
                    EventTracker4.trackEvent(eventName, String.valueOf(elapsedTime));
                }
            }
        };
    }

    private String valueFor(String key) {
        if (firstKey.equals(key)) {
            return firstValue;
        } else if (secondKey.equals(key)) {
            return secondValue;
        } else {
            return "";
        }
    }

    private void scheduleTimeout() {
        handler.sendEmptyMessageDelayed(whatTimeout, 300000L);
    }

    private void cancelTimeout() {
        handler.removeMessages(whatTimeout);
    }

    private void postSourceEvent() {
        handler.sendEmptyMessage(whatSource);
    }

    private void postTagEvent() {
        handler.sendEmptyMessage(whatTag);
    }

    private void markTimestamp(String key) {
        if (firstKey.equals(key)) {
            firstTimestamp = System.currentTimeMillis();
        } else if (secondKey.equals(key)) {
            secondTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * Cancels any pending timeout and reports for the new tag at once. The tag's timestamp is not
     * reset here, so the elapsed time runs from the last setSource or onResumed for that key.
     */
    public void setTag(String tag) {
        currentTag = tag;
        cancelTimeout();
        postTagEvent();
    }

    /**
     * Only starts timing; nothing is reported until onPaused or setTag posts a message.
     */
    public void setSource(String source) {
        currentSource = source;
        markTimestamp(source);
    }

    /**
     * Action 0 is ACTION_DOWN and 1 is ACTION_UP: a press cancels the idle timeout, and lifting
     * the finger restarts the 300000 ms countdown.
     */
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            cancelTimeout();
        } else if (event.getAction() == 1) {
            scheduleTimeout();
        }

    }

    /**
     * Restarts both timers and, when the current source is one of the two keys, starts the idle
     * countdown even before any touch.
     */
    public void onResumed() {
        cancelTimeout();
        secondTimestamp = System.currentTimeMillis();
        firstTimestamp = System.currentTimeMillis();
        boolean match = firstKey.equals(currentSource) || secondKey.equals(currentSource);
        if (match) {
            scheduleTimeout();
        }

    }

    /**
     * Stops the idle countdown and reports the time spent on the current source.
     */
    public void onPaused() {
        cancelTimeout();
        postSourceEvent();
    }
}
