// Stand-in for MobTech MobTools' commons switches, clock and locks (renamed into unnamed; com.mob is not served). Its
// server config can't be had: the switches read as MobTools' defaults with no config (nothing blocked, collection on)
// and the save interval is its default; the clock is the device's.
package unnamed;

public final class TimeProvider {
    private static final Object LOCK = new Object();

    private TimeProvider() {
    }

    /** The monitor that guards the named locks. */
    public static Object getLockObject() {
        return LOCK;
    }

    /** Lets go of the named lock (call with {@link #getLockObject()} held); nothing here takes one, so a no-op. */
    public static void releaseLock(String key) {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Seconds between two saves of the foreground time. */
    public static long getSaveInterval() {
        return 60;
    }

    public static boolean isActiveLogEnabled() {
        return true;
    }

    public static boolean isPvLogEnabled() {
        return true;
    }

    /** Whether the server turned the SDK off. */
    public static boolean isDisabled() {
        return false;
    }

    /** Whether the SDK is busy with its own upload. */
    public static boolean isBusy() {
        return false;
    }

    /** Whether the server forbids requests. */
    public static boolean isRequestBlocked() {
        return false;
    }
}
