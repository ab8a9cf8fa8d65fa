package unnamed;

import android.os.Looper;

public final class MainThreadUtils {

    /**
     * Returns whether the current thread is the main (UI) thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
