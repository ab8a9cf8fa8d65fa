package unnamed;

/**
 * Checks on the device the app runs on.
 */
public final class DeviceChecker {

    private DeviceChecker() {
    }

    /** True when the device looks tampered with: rooted, or an emulator. */
    public static boolean check() {
        try {
            return com.blankj.utilcode.util.DeviceUtils.isDeviceRooted()
                    || com.blankj.utilcode.util.DeviceUtils.isEmulator();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDeviceType() {
        return com.blankj.utilcode.util.DeviceUtils.isTablet() ? "tablet" : "phone";
    }
}
