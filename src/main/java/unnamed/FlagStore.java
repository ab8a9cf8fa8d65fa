package unnamed;

/** Whether the app has not yet had its first start reported (true until cleared). */
public final class FlagStore {
    private static final String KEY_FIRST_START = "first_start";

    public boolean isFlagged() {
        return SensorsPrefs.get().getBoolean(KEY_FIRST_START, true);
    }

    public void setFlagged(boolean flagged) {
        SensorsPrefs.get().edit().putBoolean(KEY_FIRST_START, flagged).apply();
    }
}
