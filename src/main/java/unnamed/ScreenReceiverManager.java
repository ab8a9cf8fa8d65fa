package unnamed;

import android.app.Application;

/** Registers the screen on/off receiver ({@link ScreenReceiverRegistrar}) once per process. */
public final class ScreenReceiverManager {
    private static boolean initialized;
    private static boolean registered;
    private static Application bound;

    private ScreenReceiverManager() {
    }

    public static void init() {
        initialized = true;
    }

    public static synchronized void registerReceiver(Application application) {
        if (!initialized || registered || application == null) {
            return;
        }
        ScreenReceiverRegistrar.INSTANCE.registerReceiver(application);
        registered = true;
    }

    /** Keeps the application whose receiver is registered. */
    public static void bind(Application application) {
        bound = application;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
