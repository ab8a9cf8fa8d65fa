/*
 * Measures how long the app stays in the foreground and reports it through EventTracker5, and also
 * sends a page-view event on each return to the foreground. A thread started by the constructor
 * reads two switches from TimeProvider and, if either is on, registers a listener with
 * ForegroundMonitor. While in the foreground, a Handler loop keeps writing a start-to-now interval
 * into a map that is persisted in MobPrefs, so a killed process still leaves its last interval on
 * disk. When the listener reports activityStateChanged, and again on going to the background, the
 * stored intervals are sent as events and the store is cleared.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class ActiveTimeTracker extends AbstractHelper implements Handler.Callback {

    /**
     * Created lazily by ensureStorage; every access goes through that method first.
     */
    private MobPrefs storage;

    private ForegroundListener foregroundListener = null;
    private Handler handler;

    /**
     * Start of the current foreground stretch; it is used as the map key, so every periodic save
     * in one stretch overwrites the same entry.
     */
    private long            foregroundAt = 0;
    /**
     * Start time mapped to end time, e.g. foregroundAt 1000 saved at 31000 and then at 61000
     * leaves the single entry 1000 -> 61000.
     */
    private HashMap<Long, Long> activeLogs;
    /**
     * Holds TimeProvider.isActiveLogEnabled() and gates the duration handler loop, not the real
     * foreground state.
     */
    private boolean isForeground;
    /**
     * Holds TimeProvider.isPvLogEnabled() and gates only reportPvEvent.
     */
    private boolean isDeviceIdle;

    /**
     * Registration runs on a new thread, so the listener may not be in place yet when the
     * constructor returns.
     */
    public ActiveTimeTracker() {
        new Thread() {
            @Override
            public void run() {
                startTracking();
            }
        }.start();
    }

    /**
     * Failures are logged rather than thrown, so a tracking error never reaches the listener.
     */
    private void reportPvEvent() {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type", "PVMT");
            map.put("datetime", TimeProvider.currentTime());
            EventTracker5.getInstance().track(TimeProvider.currentTime(), map);
        } catch (Throwable e) {
            SdkClientProvider.getInstance().logError(e);
        }
    }

    /**
     * Synchronized so that two threads cannot each build their own MobPrefs.
     */
    private synchronized void ensureStorage() {
        if (storage == null) {
            storage = new MobPrefs(AppContextHolder3.getContext());
            storage.setName("top_time");
        }
    }

    /**
     * The end time is read at call time, so each call from the handler loop or the background
     * transition extends the current entry and persists the whole map.
     */
    private synchronized void saveForegroundDuration() {
        try {
            if (activeLogs == null) {
                activeLogs = new HashMap<Long, Long>();
            }
            long currentTime = TimeProvider.currentTime();
            SdkClientProvider.getInstance().logDebug("[cache] foregndAt: " + foregroundAt + ", duration: " + (currentTime - foregroundAt));
            activeLogs.put(foregroundAt, currentTime);
            saveActiveLogs(activeLogs);
        } catch (Throwable e) {
            SdkClientProvider.getInstance().logError(e);
        }
    }

    /**
     * Sends one BKIOMT event per stored entry, with runtimes = until - start (1000 -> 61000 gives
     * 60000), then clears both maps; an empty store sends nothing and changes nothing.
     */
    private synchronized void flushActiveLogs() {
        try {
            ensureStorage();
            HashMap<Long, Long> activeLogs = loadActiveLogs();
            if (activeLogs != null && !activeLogs.isEmpty()) {
                for (Map.Entry<Long, Long> entry : activeLogs.entrySet()) {
                    long foregndAt = entry.getKey();
                    long until     = entry.getValue();
                    long runtimes = until - foregndAt;

                    SdkClientProvider.getInstance().logDebug("foregndAt: " + foregndAt + ", until: " + until + ", runtimes: " + runtimes);

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("type", "BKIOMT");
                    map.put("datetime", TimeProvider.currentTime());

                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("until", until);
                    data.put("runtimes", runtimes);
                    map.put("data", data);
                    EventTracker5.getInstance().track(TimeProvider.currentTime(), map);
                }
                // Clearing the field keeps the next saveForegroundDuration from writing back
                // intervals that were just reported.
                if (this.activeLogs != null) {
                    this.activeLogs.clear();
                }
                saveActiveLogs(null);
            }

        } catch (Throwable e) {
            SdkClientProvider.getInstance().logError(e);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Message 0 flushes leftover intervals and then starts the save loop; message 1 saves and
        // reschedules itself every getSaveInterval seconds until removeMessages(1) runs on going
        // to the background.
        switch (msg.what) {
            case 0:
                flushActiveLogs();
                handler.sendEmptyMessage(1);
                break;
            case 1:
                saveForegroundDuration();
                handler.sendEmptyMessageDelayed(1, TimeProvider.getSaveInterval() * 1000L);
                break;
        }
    }

    /**
     * Does nothing if startTracking found both switches off and so registered no listener.
     */
    @Override
    public void release() {
        if (foregroundListener != null) {
            ForegroundMonitor.getInstance().unregister(foregroundListener);
        }
    }

    /**
     * A null or empty map deletes the key instead of storing an empty object.
     */
    public void saveActiveLogs(HashMap<Long, Long> activeLogs) {
        ensureStorage();
        if (activeLogs != null && !activeLogs.isEmpty()) {
            storage.putObject("key_active_log", activeLogs);
        } else {
            storage.remove("key_active_log");
        }

    }

    /**
     * Three cases: on activityStateChanged it resets the start and, with duration logging on,
     * creates the handler and sends message 0; on a plain return to the foreground it resets the
     * start and sends message 1; on going to the background with elapsedTime > 0 it saves, flushes
     * and stops the loop.
     */
    public void startTracking() {
        isForeground = TimeProvider.isActiveLogEnabled();
        isDeviceIdle = TimeProvider.isPvLogEnabled();
        if (isForeground || isDeviceIdle) {
            foregroundListener = new ForegroundListener() {
                @Override
                public void onStateChanged(boolean currentForeground, boolean activityStateChanged, long elapsedTime) {
                    if (activityStateChanged) {
                        foregroundAt = TimeProvider.currentTime();
                        if (isForeground) {
                            handler = HandlerFactory.createHandler(ActiveTimeTracker.this);
                            handler.sendEmptyMessage(0);
                        }
                    }
                    if (currentForeground) {
                        if (!activityStateChanged) {
                            foregroundAt = TimeProvider.currentTime();
                            if (isForeground) {
                                // Uses the handler created by an earlier activityStateChanged
                                // callback.
                                handler.sendEmptyMessage(1);
                            }
                        }

                        if (isDeviceIdle) {
                            reportPvEvent();
                        }
                    } else {
                        // When elapsedTime is zero the save is skipped, so no interval is written.
                        boolean couldSaveForeground = isForeground && elapsedTime > 0;
                        if (couldSaveForeground) {
                            saveForegroundDuration();
                            flushActiveLogs();
                            handler.removeMessages(1);
                        }
                    }

                }
            };
            ForegroundMonitor.getInstance().register(foregroundListener);
        }
    }

    /**
     * Never returns null: a missing key or a failed read gives an empty map, with the error logged
     * at debug level.
     */
    public HashMap<Long, Long> loadActiveLogs() {
        HashMap<Long, Long> activeLogs = null;
        try {
            ensureStorage();
            activeLogs = (HashMap<Long, Long>) storage.getObject("key_active_log");
        } catch (Throwable e) {
            SdkClientProvider.getInstance().logDebug(e);
        }

        return activeLogs == null ? new HashMap<Long, Long>() : activeLogs;
    }
}
