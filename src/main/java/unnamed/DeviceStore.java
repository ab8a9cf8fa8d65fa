package unnamed;

/** The analytics' device dates: the first day the app reported (a date text) and the install time. */
public final class DeviceStore {
    private static final String KEY_FIRST_DAY = "first_day";
    private static final String KEY_INSTALL_TIME = "install_time";

    public String getLastDate() {
        return SensorsPrefs.get().getString(KEY_FIRST_DAY, "");
    }

    public void setLastDate(String date) {
        SensorsPrefs.get().edit().putString(KEY_FIRST_DAY, date).apply();
    }

    public String getInstallTime() {
        return SensorsPrefs.get().getString(KEY_INSTALL_TIME, "");
    }

    public void setInstallTime(String installTime) {
        SensorsPrefs.get().edit().putString(KEY_INSTALL_TIME, installTime).apply();
    }
}
