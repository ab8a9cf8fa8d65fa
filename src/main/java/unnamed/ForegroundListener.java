package unnamed;

/** Told by {@link ForegroundMonitor} when the app comes to the foreground or leaves it. */
public interface ForegroundListener {

    /**
     * @param foreground whether the app has a started activity now
     * @param firstCall  true for the call made when the listener is registered (the state as it is), false for a change
     * @param elapsedTime ms the app spent in the state it leaves (0 on the first call)
     */
    void onStateChanged(boolean foreground, boolean firstCall, long elapsedTime);
}
