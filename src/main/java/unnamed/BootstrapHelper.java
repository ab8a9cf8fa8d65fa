package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;

/**
 * Makes sure the process-wide holders are set before a receiver (notification / widget click) uses them.
 * Both calls do nothing when the Application has already set them up.
 */
public final class BootstrapHelper {
    private BootstrapHelper() {
    }

    public static void ensureInitialized(Context context) {
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            return;
        }
        Application application = (Application) appContext;
        CommonApp.init(application);
        Utils.init(application);
    }
}
