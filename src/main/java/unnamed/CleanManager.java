package unnamed;

import android.content.Context;

/**
 * The running clean work behind the cleaning animation: stopping it drops the junk cleaner's queued scan and delete
 * work; releasing it also lets go of this manager.
 */
public class CleanManager {
    private static CleanManager instance;

    private CleanManager() {
    }

    public static synchronized CleanManager getInstance(Context context) {
        if (instance == null) {
            instance = new CleanManager();
        }
        return instance;
    }

    public void stopAll() {
        JunkCleaner.getInstance().releaseHandler(null);
    }

    public void release() {
        stopAll();
        synchronized (CleanManager.class) {
            instance = null;
        }
    }
}
