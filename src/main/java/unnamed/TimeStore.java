package unnamed;

/** When the app was last active (paused) and how long a pause must last before a new start is reported. */
public final class TimeStore {
    private static final String KEY_LAST_ACTIVE = "last_active_time";
    private static final String KEY_REPORT_INTERVAL = "report_interval";
    /** The analytics SDK's default session interval: 30 s. */
    private static final long DEFAULT_REPORT_INTERVAL = 30 * 1000L;

    public long getLastActiveTime() {
        return SensorsPrefs.get().getLong(KEY_LAST_ACTIVE, 0L);
    }

    public void setLastActiveTime(long time) {
        SensorsPrefs.get().edit().putLong(KEY_LAST_ACTIVE, time).apply();
    }

    public long getReportInterval() {
        return SensorsPrefs.get().getLong(KEY_REPORT_INTERVAL, DEFAULT_REPORT_INTERVAL);
    }
}
