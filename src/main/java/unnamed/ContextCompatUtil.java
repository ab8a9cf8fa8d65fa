/*
 * Returns the application context on API levels 21 and 22 and the given context on all other
 * levels, for example SDK 23.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 在 API 21-22 上返回 Application Context，其余版本返回原 Context
 */
public class ContextCompatUtil {


    public static Context getSafeContext(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        return (sdkInt < 21 || sdkInt > 22) ? context : context.getApplicationContext();
    }
}
