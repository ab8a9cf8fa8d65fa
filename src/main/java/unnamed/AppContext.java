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
}
