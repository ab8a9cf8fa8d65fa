package unnamed;

/** Told by {@link ScreenReceiverRegistrar} when the user unlocks the screen: keeps the time of the last unlock. */
public final class BroadcastEventHandler {
    private static volatile long lastUnlockTime;

    private BroadcastEventHandler() {
    }

    public static void handleBroadcast() {
        lastUnlockTime = System.currentTimeMillis();
    }

    public static long getLastUnlockTime() {
        return lastUnlockTime;
    }
}
