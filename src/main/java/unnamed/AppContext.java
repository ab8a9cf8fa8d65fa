package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The process's Application, as blankj's Utils holds it (set by the Application at start).
 */
public final class AppContext {

    private AppContext() {
    }

    public static Application get() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return get();
    }

    /** Sets the secondary keep-alive switch (kept across starts); {@code done} runs once it is stored. */
    public static void updateEnabled(boolean enabled, Runnable done) {
        get().getSharedPreferences("keep_alive", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
        if (done != null) {
            done.run();
        }
    }

    /** The secondary keep-alive switch; off until set. */
    public static boolean isEnabled() {
        try {
            return get().getSharedPreferences("keep_alive", Context.MODE_PRIVATE).getBoolean("enabled", false);
        } catch (ClassCastException e) {
            return false;
        }
    }
}
