// Stand-in for MobTech's MobSDK entry (renamed into unnamed; com.mob is not served): the context and app key its
// copies read. MobSDK is never started with a key in this app, so the key is empty.
package unnamed;

import android.content.Context;

public final class AppContextHolder3 {
    private AppContextHolder3() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static String getAppKey() {
        return "";
    }
}
