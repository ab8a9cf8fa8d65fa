/*
 * Keeps one process-wide Context in a static field: setContext overwrites it, and getContext
 * returns it, or null until it is first set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * @description: AppContext持有者
 */
public class AppContextHolder2 {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void setContext(Context context) {
        AppContextHolder2.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
